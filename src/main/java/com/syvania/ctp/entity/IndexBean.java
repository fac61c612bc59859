/*
 * Feeds the home map with three independent parts: parks, each with its own nested lock list;
 * standalone locks; and a prompt bar. Parks and standalone locks both carry latitude and longitude
 * as doubles for map placement. The nested DeviceListBean declared here hides the package's
 * top-level DeviceListBean inside this file, so the device_list field and getter refer to the
 * nested type. Only the standalone lock type has a constructor, which lets such items be built in
 * code. All other values come from outside the class.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 首页地图 api-v2/index-app：停车场、独立车位锁与提示条
 */
public class IndexBean {

    private List<ParkListBean> park_list;
    /**
     * Holds IndexBean.DeviceListBean, not the top-level com.syvania.ctp.entity.DeviceListBean.
     * Java resolves the simple name to the member class first.
     */
    private List<DeviceListBean> device_list;
    private PromptBean prompt;

    public List<ParkListBean> getPark_list() {
        return park_list;
    }

    public List<DeviceListBean> getDevice_list() {
        return device_list;
    }

    public PromptBean getPrompt() {
        return prompt;
    }

    /**
     * A park marker. Its latitude and longitude are doubles that read 0.0 when unset, which would
     * place the marker at 0,0.
     */
    public static class ParkListBean {

        private String park_id;
        private String park_name;
        /**
         * Free places are a string and must be parsed to be compared or counted.
         */
        private String seat_surplus;
        private double latitude;
        private double longitude;
        private List<ParkDeviceListBean> device_list;

        public String getPark_id() {
            return park_id;
        }

        public String getPark_name() {
            return park_name;
        }

        public String getSeat_surplus() {
            return seat_surplus;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public List<ParkDeviceListBean> getDevice_list() {
            return device_list;
        }

        /**
         * Has the same six fields as the standalone DeviceListBean but no constructor, so its
         * items only come from outside the class.
         */
        public static class ParkDeviceListBean {

            private String device_id;
            private String device_sn;
            private double latitude;
            private double longitude;
            /**
             * Distance is kept as a string while the coordinates are doubles.
             */
            private String distance;
            /**
             * An int with a default of 0. Its values are not defined here.
             */
            private int status;

            public String getDevice_id() {
                return device_id;
            }

            public String getDevice_sn() {
                return device_sn;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            public String getDistance() {
                return distance;
            }

            public int getStatus() {
                return status;
            }
        }
    }

    /**
     * A lock shown on the map outside any park. Unlike the park's nested locks, it can be created
     * directly through its constructor.
     */
    public static class DeviceListBean {

        private String device_id;
        private String device_sn;
        private double latitude;
        private double longitude;
        private String distance;
        private int status;

        /**
         * Copies all six values as given and checks none of them, so null ids or zero coordinates
         * are kept as they are.
         */
        public DeviceListBean(String device_id, String device_sn, double latitude, double longitude, String distance, int status) {
            this.device_id = device_id;
            this.device_sn = device_sn;
            this.latitude = latitude;
            this.longitude = longitude;
            this.distance = distance;
            this.status = status;
        }

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getDistance() {
            return distance;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * prompt_type 1 押金 / 2 余额 / 3 当前订单 / 4 绑定车辆，0 无
     */
    public static class PromptBean {

        /**
         * An absent prompt makes getPrompt() return null. A present prompt with no type set reads
         * 0 here.
         */
        private int prompt_type;
        private String prompt_desc;

        public int getPrompt_type() {
            return prompt_type;
        }

        public String getPrompt_desc() {
            return prompt_desc;
        }
    }
}
