/*
 * Holds the details of one map lock under a single device_info record. These cover identity,
 * pricing text, address parts, display distance, current user, and several int flags that decide
 * what the user can do. getDevice_info() returns null when nothing was filled in.
 */
package com.syvania.ctp.entity;

/**
 * 地图上车位锁的详情 app-api/device-info-index；device_user_id "0" 为无人使用
 */
public class IndexDeviceBean {

    private DeviceInfoBean device_info;

    public DeviceInfoBean getDevice_info() {
        return device_info;
    }

    public static class DeviceInfoBean {

        private String device_id;
        private String device_name;
        private String device_sn;
        private String pricing_desc;
        private String province;
        private String city;
        private String area;
        private String address;
        private String distance_show;
        /**
         * A string id, so the no-user case in the class comment is a text comparison with "0". A
         * null value is a separate case to handle.
         */
        private String device_user_id;
        /**
         * These four flags are ints that read 0 when never set, so a missing flag looks the same
         * as a 0 sent by the server.
         */
        private int is_collect;
        private int allow_use;
        private int allow_book;
        private int bespeak_status;

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public String getPricing_desc() {
            return pricing_desc;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance_show() {
            return distance_show;
        }

        public String getDevice_user_id() {
            return device_user_id;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getAllow_use() {
            return allow_use;
        }

        public int getAllow_book() {
            return allow_book;
        }

        public int getBespeak_status() {
            return bespeak_status;
        }
    }
}
