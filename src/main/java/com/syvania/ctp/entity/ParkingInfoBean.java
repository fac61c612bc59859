/*
 * Describes the park behind an entry gate: name, display address, pricing text and opening time.
 * They sit in one info record that getInfo() returns, or null when nothing was filled in.
 */
package com.syvania.ctp.entity;

/**
 * 入场闸机对应的停车场 app-api/parking-info-in
 */
public class ParkingInfoBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        /**
         * All four fields are display strings with no parsing or checks.
         */
        private String park_name;
        private String address_show;
        private String pricing_desc;
        private String open_time;

        public String getPark_name() {
            return park_name;
        }

        public String getAddress_show() {
            return address_show;
        }

        public String getPricing_desc() {
            return pricing_desc;
        }

        public String getOpen_time() {
            return open_time;
        }
    }
}
