/*
 * Holds the gate id and direction read from a gate QR code, wrapped in one info record. getInfo()
 * returns null if nothing was filled in.
 */
package com.syvania.ctp.entity;

/**
 * 闸机二维码信息 app-api/door-info；inout="in" 为入口
 */
public class DoorInfoBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String door_id;
        /**
         * Compared as text.
         */
        private String inout;

        public String getDoor_id() {
            return door_id;
        }

        public String getInout() {
            return inout;
        }
    }
}
