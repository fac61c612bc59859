/*
 * Reply of the lock-info call, wrapping one InfoBean with the device serial, name and type.
 */
package com.syvania.ctp.entity;

/**
 * 车位锁信息 api-v2/berthlock-info；device_type 1=立即开锁，2=关锁支付
 */
public class BerthlockInfo {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {

        private String device_sn;
        private String device_name;
        /**
         * Kept as a String, so it must be compared with "1" or "2" as text.
         */
        private String device_type;

        public String getDevice_sn() {
            return device_sn;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_type() {
            return device_type;
        }
    }
}
