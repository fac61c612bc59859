/*
 * Reply of the nearby-gates call: a list of entries with a name, a count and a park name, all
 * read-only.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 附近闸机 app-api/ble-door；device_num 为剩余车位数
 */
public class BleDoorBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String ble_name;
        /**
         * An int, so it reads 0 if the value was never set.
         */
        private int device_num;
        private String park_name;

        public String getBle_name() {
            return ble_name;
        }

        public int getDevice_num() {
            return device_num;
        }

        public String getPark_name() {
            return park_name;
        }
    }
}
