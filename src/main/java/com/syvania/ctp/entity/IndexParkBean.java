/*
 * Describes one park and the spaces inside it. The park record holds name, address, pricing text,
 * seat counts, opening time and a list of spaces. Each space says which usage kind it belongs to
 * and whether it is a favourite. getPark_info() returns null when nothing was filled in.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 停车场详情与车位列表 app-api/park-info-index
 */
public class IndexParkBean {

    private ParkInfoBean park_info;

    public ParkInfoBean getPark_info() {
        return park_info;
    }

    public static class ParkInfoBean {

        private String park_name;
        private String address;
        private String pricing_desc;
        /**
         * Both seat counts are strings. Parse them before doing arithmetic, for example to show
         * that 12 of 40 seats are free.
         */
        private String seat_surplus;
        private String seat_all;
        private String open_time;
        /**
         * Uses IndexParkBean.DeviceListBean, which is separate from the top-level and IndexBean
         * types of the same simple name.
         */
        private List<DeviceListBean> device_list;

        public String getPark_name() {
            return park_name;
        }

        public String getAddress() {
            return address;
        }

        public String getPricing_desc() {
            return pricing_desc;
        }

        public String getSeat_surplus() {
            return seat_surplus;
        }

        public String getSeat_all() {
            return seat_all;
        }

        public String getOpen_time() {
            return open_time;
        }

        public List<DeviceListBean> getDevice_list() {
            return device_list;
        }
    }

    /**
     * device：linshi 临停 / yuezu 月租 / gongxiang 共享
     */
    public static class DeviceListBean {

        /**
         * Only the getters below read these fields. The class never sets them.
         */
        private String device_id;
        private String device_name;
        private String device_sn;
        /**
         * Compared as text against the three kinds listed above. Any other value or null fits none
         * of them.
         */
        private String device;
        /**
         * An int flag that reads 0 when unset.
         */
        private int is_collect;

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public String getDevice() {
            return device;
        }

        public int getIs_collect() {
            return is_collect;
        }
    }
}
