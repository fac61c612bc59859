/*
 * Holds the exit fee query for one car: park, plate, entry and exit times, a display duration, the
 * amount due and the coupon amount. Each value is an unparsed string inside one info record.
 */
package com.syvania.ctp.entity;

/**
 * 出场费用 app-api/parking-info-out-query；start_time 为空表示没有在场记录
 */
public class ParkingInfoOutBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String park_name;
        private String address_show;
        private String car_no;
        /**
         * Per the class comment, an empty value means no record in the park. A null also needs
         * handling, because the field stays null if never set.
         */
        private String start_time;
        private String stop_time;
        /**
         * show_time is display text shown alongside the two raw times. Nothing here computes it
         * from them.
         */
        private String show_time;
        /**
         * Both amounts are strings, so subtracting the coupon from the amount due requires parsing
         * both first.
         */
        private String pay_money;
        private String coupon_money;

        public String getPark_name() {
            return park_name;
        }

        public String getAddress_show() {
            return address_show;
        }

        public String getCar_no() {
            return car_no;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getStop_time() {
            return stop_time;
        }

        public String getShow_time() {
            return show_time;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getCoupon_money() {
            return coupon_money;
        }
    }
}
