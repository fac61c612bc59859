/*
 * Describes one park. The outer bean wraps a single ParkInfoBean holding id, name, position,
 * opening and pricing text, seat counts and a list of ParkAreaListBean entries. All members are
 * plain storage with no checks. Callers go from getPark_info to the nested getters and must check
 * each level for null.
 */
package com.syvania.ctp.entity;

import java.util.List;

public class ParkInfoPlanBean {

    private ParkInfoBean park_info;

    public ParkInfoBean getPark_info() {
        return park_info;
    }

    public void setPark_info(ParkInfoBean park_info) {
        this.park_info = park_info;
    }

    public static class ParkInfoBean {

        private String park_id;
        private String park_name;
        /**
         * latitude and longitude are double primitives, so an unset park reads as 0.0, 0.0. That
         * looks like a real point, and callers cannot tell it from one.
         */
        private double latitude;
        private double longitude;
        private String open_time;
        private String pricing_desc;
        /**
         * seat_all and seat_surplus are independent ints that default to 0, and nothing keeps
         * seat_surplus within 0..seat_all. A derived figure such as seat_all - seat_surplus (e.g.
         * 50 - 12 = 38) can go negative if the two disagree.
         */
        private int seat_all;
        private int seat_surplus;
        /**
         * Null until setPark_area_list runs. The getter returns the stored list itself, not a
         * copy.
         */
        private List<ParkAreaListBean> park_area_list;

        public String getPark_id() {
            return park_id;
        }

        public void setPark_id(String park_id) {
            this.park_id = park_id;
        }

        public String getPark_name() {
            return park_name;
        }

        public void setPark_name(String park_name) {
            this.park_name = park_name;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getOpen_time() {
            return open_time;
        }

        public void setOpen_time(String open_time) {
            this.open_time = open_time;
        }

        public String getPricing_desc() {
            return pricing_desc;
        }

        public void setPricing_desc(String pricing_desc) {
            this.pricing_desc = pricing_desc;
        }

        public int getSeat_all() {
            return seat_all;
        }

        public void setSeat_all(int seat_all) {
            this.seat_all = seat_all;
        }

        public int getSeat_surplus() {
            return seat_surplus;
        }

        public void setSeat_surplus(int seat_surplus) {
            this.seat_surplus = seat_surplus;
        }

        public List<ParkAreaListBean> getPark_area_list() {
            return park_area_list;
        }

        public void setPark_area_list(List<ParkAreaListBean> park_area_list) {
            this.park_area_list = park_area_list;
        }

        /**
         * Nested inside ParkInfoBean and static, so it is created as new
         * ParkInfoPlanBean.ParkInfoBean.ParkAreaListBean(). It holds only an area id and an area
         * name.
         */
        public static class ParkAreaListBean {

            private String park_area_id;
            private String park_area_name;

            public String getPark_area_id() {
                return park_area_id;
            }

            public void setPark_area_id(String park_area_id) {
                this.park_area_id = park_area_id;
            }

            public String getPark_area_name() {
                return park_area_name;
            }

            public void setPark_area_name(String park_area_name) {
                this.park_area_name = park_area_name;
            }
        }
    }
}
