/*
 * Holds the user's mailing address as one info record with name, phone and address parts. Per the
 * class comment, getInfo() is null when no address exists, so callers must check for null before
 * reading any part.
 */
package com.syvania.ctp.entity;

/**
 * 邮寄地址 app-api/mailing-address-gain；没有地址时 info 为空
 */
public class UserAddressBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * All six parts are plain strings and none is checked. A partly filled address leaves the
     * missing parts null.
     */
    public static class InfoBean {

        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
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
    }
}
