/*
 * Wraps a list of BerthlocksBean records, each a flat set of device, owner, park, area, rent and
 * type fields with matching getters and setters. setBerthlocks stores the list reference as given,
 * and getBerthlocks returns that same list, so changes made through either reference are seen by
 * both. Nothing here checks or fills in values, so the list stays null until it is set.
 */
package com.syvania.ctp.entity;

import java.util.List;

public class BerthDeviceBean {

    /**
     * Null until setBerthlocks is called, so readers may get either null or an empty list and must
     * handle both.
     */
    private List<BerthlocksBean> berthlocks;

    public List<BerthlocksBean> getBerthlocks() {
        return berthlocks;
    }

    public void setBerthlocks(List<BerthlocksBean> berthlocks) {
        this.berthlocks = berthlocks;
    }

    /**
     * This is a static nested class, so its instances can be created without an outer
     * BerthDeviceBean. Each field name keeps its underscores in the getter and setter built from
     * it.
     */
    public static class BerthlocksBean {

        private String device_id;
        private String device_sn;
        private String device_name;
        private String ble_name;
        private String owner_user_id;
        private String park_id;
        private String park_name;
        private String park_area_id;
        private String park_area_name;
        /**
         * rent_id and rent_user_id are ints that default to 0 when never set. The other ids, such
         * as owner_user_id and due_user_id, are Strings that default to null.
         */
        private int rent_id;
        private int rent_user_id;
        private String berthlock_type;
        private String due_user_id;
        /**
         * open_auth is an int that defaults to 0 and is stored without any range check.
         */
        private int open_auth;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getPark_id() {
            return park_id;
        }

        public void setPark_id(String park_id) {
            this.park_id = park_id;
        }

        public String getPark_area_id() {
            return park_area_id;
        }

        public void setPark_area_id(String park_area_id) {
            this.park_area_id = park_area_id;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getBle_name() {
            return ble_name;
        }

        public void setBle_name(String ble_name) {
            this.ble_name = ble_name;
        }

        public String getOwner_user_id() {
            return owner_user_id;
        }

        public void setOwner_user_id(String owner_user_id) {
            this.owner_user_id = owner_user_id;
        }

        public String getPark_name() {
            return park_name;
        }

        public void setPark_name(String park_name) {
            this.park_name = park_name;
        }

        public String getPark_area_name() {
            return park_area_name;
        }

        public void setPark_area_name(String park_area_name) {
            this.park_area_name = park_area_name;
        }

        public int getRent_id() {
            return rent_id;
        }

        public void setRent_id(int rent_id) {
            this.rent_id = rent_id;
        }

        public int getRent_user_id() {
            return rent_user_id;
        }

        public void setRent_user_id(int rent_user_id) {
            this.rent_user_id = rent_user_id;
        }

        public String getDue_user_id() {
            return due_user_id;
        }

        public void setDue_user_id(String due_user_id) {
            this.due_user_id = due_user_id;
        }

        public String getBerthlock_type() {
            return berthlock_type;
        }

        public void setBerthlock_type(String berthlock_type) {
            this.berthlock_type = berthlock_type;
        }

        public int getOpen_auth() {
            return open_auth;
        }

        public void setOpen_auth(int open_auth) {
            this.open_auth = open_auth;
        }
    }
}
