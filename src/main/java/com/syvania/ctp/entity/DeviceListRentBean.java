/*
 * Models a monthly-rent overview made of two parallel lists: spaces already rented and pending
 * rent applications. The two item types share most of their fields, so screens can show both in
 * the same way. Every value is a plain field with only a getter, so nothing here computes, parses
 * or checks data. Times, ids and status stay as strings in whatever format the server sends.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 我的月租 app-api/device-list-rent：已租车位与租赁申请
 */
public class DeviceListRentBean {

    /**
     * Null, not empty, until filled from outside. Check it before iterating, and do the same for
     * rent_apply_list.
     */
    private List<RentListBean> rent_list;
    private List<RentApplyListBean> rent_apply_list;

    public List<RentListBean> getRent_list() {
        return rent_list;
    }

    public List<RentApplyListBean> getRent_apply_list() {
        return rent_apply_list;
    }

    /**
     * One rented space: the park and address fields place it, and effect_time with expiry_time
     * bound the rental period.
     */
    public static class RentListBean {

        private String park_name;
        private String province;
        private String city;
        private String area;
        private String address;
        private String device_id;
        private String device_name;
        private String device_sn;
        /**
         * Both times are raw strings. Nothing here parses or orders them, so comparing periods
         * needs parsing elsewhere.
         */
        private String effect_time;
        private String expiry_time;
        /**
         * A primitive int, so it reads 0 when never set and cannot be told apart from a real 0.
         */
        private int rent_auth;
        private String desc;
        /**
         * rent_id and status are kept as strings. Compare them as text, not as numbers.
         */
        private String rent_id;
        private String status;
        private String car_no;

        public String getPark_name() {
            return park_name;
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

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public String getEffect_time() {
            return effect_time;
        }

        public String getExpiry_time() {
            return expiry_time;
        }

        public int getRent_auth() {
            return rent_auth;
        }

        public String getDesc() {
            return desc;
        }

        public String getRent_id() {
            return rent_id;
        }

        public String getStatus() {
            return status;
        }

        public String getCar_no() {
            return car_no;
        }
    }

    /**
     * One pending application. It mirrors RentListBean but names its end field expire rather than
     * expiry_time, and adds rent_apply_id. Code that handles both types must read the end time
     * through different getters.
     */
    public static class RentApplyListBean {

        private String park_name;
        private String province;
        private String city;
        private String area;
        private String address;
        private String device_id;
        private String device_name;
        private String device_sn;
        private String effect_time;
        /**
         * Differs in name only from RentListBean's expiry_time. Swapping the getters by mistake
         * silently returns null.
         */
        private String expire;
        /**
         * Identifies the application itself. It is separate from rent_id, which is also present on
         * this type.
         */
        private String rent_apply_id;
        private int rent_auth;
        private String desc;
        private String rent_id;
        private String status;
        private String car_no;

        public String getPark_name() {
            return park_name;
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

        public String getDevice_id() {
            return device_id;
        }

        public String getDevice_name() {
            return device_name;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public String getEffect_time() {
            return effect_time;
        }

        public String getExpire() {
            return expire;
        }

        public String getRent_apply_id() {
            return rent_apply_id;
        }

        public int getRent_auth() {
            return rent_auth;
        }

        public String getDesc() {
            return desc;
        }

        public String getRent_id() {
            return rent_id;
        }

        public String getStatus() {
            return status;
        }

        public String getCar_no() {
            return car_no;
        }
    }
}
