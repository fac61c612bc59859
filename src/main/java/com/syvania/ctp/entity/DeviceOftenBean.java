/*
 * Groups five lists of device entries, each with its own static nested element type, and offers a
 * getter and setter for each list. Four element types, for underway, my, collect and used, share
 * the same eight String fields plus an int open_auth. DeviceListBerthlockBean instead carries a
 * wider set that includes park, rent and user ids. No method computes anything: each getter
 * returns the stored reference or value, and unset fields keep Java defaults, null for lists and
 * Strings and 0 for ints.
 */
package com.syvania.ctp.entity;

import java.util.List;

public class DeviceOftenBean {

    /**
     * Null until setBerthlocks runs; callers iterating it must guard against null as well as an
     * empty list.
     */
    private List<DeviceListBerthlockBean> berthlocks;
    /**
     * Element types differ per list even where fields match, so an entry from one list cannot be
     * put in another without copying its fields.
     */
    private List<DeviceListUnderWayBean> device_list_underway;
    private List<DeviceListMyBean> device_list_my;
    private List<DeviceListCollectBean> device_list_collect;
    private List<DeviceListUsedBean> device_list_used;

    /**
     * Returns the list reference held by this bean, not a copy, so adding or removing through it
     * changes this bean's contents.
     */
    public List<DeviceListBerthlockBean> getBerthlocks() {
        return berthlocks;
    }

    /**
     * Stores the given reference directly; later changes the caller makes to that list are seen
     * through getBerthlocks.
     */
    public void setBerthlocks(List<DeviceListBerthlockBean> berthlocks) {
        this.berthlocks = berthlocks;
    }

    /**
     * Returns the same list object that setDevice_list_underway stored, or null if none was set.
     */
    public List<DeviceListUnderWayBean> getDevice_list_underway() {
        return device_list_underway;
    }

    /**
     * Replaces the whole list; passing null makes getDevice_list_underway return null again.
     */
    public void setDevice_list_underway(List<DeviceListUnderWayBean> device_list_underway) {
        this.device_list_underway = device_list_underway;
    }

    public List<DeviceListMyBean> getDevice_list_my() {
        return device_list_my;
    }

    /**
     * No copy is made, so the caller and this bean share the list passed in.
     */
    public void setDevice_list_my(List<DeviceListMyBean> device_list_my) {
        this.device_list_my = device_list_my;
    }

    /**
     * Gives back the stored reference; an empty list and a null list are distinct results callers
     * may see.
     */
    public List<DeviceListCollectBean> getDevice_list_collect() {
        return device_list_collect;
    }

    public void setDevice_list_collect(List<DeviceListCollectBean> device_list_collect) {
        this.device_list_collect = device_list_collect;
    }

    public List<DeviceListUsedBean> getDevice_list_used() {
        return device_list_used;
    }

    /**
     * Stores the reference as given; null is accepted and simply replaces the previous list.
     */
    public void setDevice_list_used(List<DeviceListUsedBean> device_list_used) {
        this.device_list_used = device_list_used;
    }

    /**
     * Has the same eight String fields and int open_auth as DeviceListMyBean,
     * DeviceListCollectBean and DeviceListUsedBean, but shares no supertype with them, so code
     * handling all four must be written per class or copy fields across.
     */
    public static class DeviceListUnderWayBean {

        /**
         * Stored as String rather than boolean, so callers decide how to interpret its text, and
         * null is possible when unset.
         */
        private String disabled;
        private String park_name;
        private String device_show;
        private String device;
        private String device_id;
        private String device_sn;
        private String ble_name;
        /**
         * Also a String; any comparison against expected values is left to the caller, since this
         * class defines none.
         */
        private String status;

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getPark_name() {
            return park_name;
        }

        public void setPark_name(String park_name) {
            this.park_name = park_name;
        }

        public String getDevice_show() {
            return device_show;
        }

        public void setDevice_show(String device_show) {
            this.device_show = device_show;
        }

        /**
         * device and device_show are separate Strings; setting one leaves the other unchanged.
         */
        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public String getBle_name() {
            return ble_name;
        }

        public void setBle_name(String ble_name) {
            this.ble_name = ble_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * open_auth is an int, unlike the String fields around it, so it reads 0 when never set.
         */
        public int getOpen_auth() {
            return open_auth;
        }

        public void setOpen_auth(int open_auth) {
            this.open_auth = open_auth;
        }

        /**
         * Declared after its accessors; source order of fields has no effect on how the accessors
         * reach it.
         */
        private int open_auth;
    }

    /**
     * Field order differs from DeviceListUnderWayBean but the names and types match one for one.
     */
    public static class DeviceListMyBean {

        private String device_id;
        private String device_sn;
        private String ble_name;
        private String status;
        private String disabled;
        private String park_name;
        private String device_show;
        private String device;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public String getBle_name() {
            return ble_name;
        }

        public void setBle_name(String ble_name) {
            this.ble_name = ble_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getPark_name() {
            return park_name;
        }

        public void setPark_name(String park_name) {
            this.park_name = park_name;
        }

        public String getDevice_show() {
            return device_show;
        }

        public void setDevice_show(String device_show) {
            this.device_show = device_show;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public int getOpen_auth() {
            return open_auth;
        }

        public void setOpen_auth(int open_auth) {
            this.open_auth = open_auth;
        }

        /**
         * Same placement as in DeviceListUnderWayBean: declared below the methods that use it.
         */
        private int open_auth;
    }

    /**
     * Unlike the other four element types, this one has no status, disabled, device_show or device
     * fields, and adds park location, owner and rent fields.
     */
    public static class DeviceListBerthlockBean {

        /**
         * The ids here are Strings, while rent_id, rent_user_id and due_user_id below are ints, so
         * comparing them needs a conversion.
         */
        private String device_id;
        private String park_id;
        private String park_area_id;
        private String device_sn;
        private String device_name;
        private String ble_name;
        /**
         * A String, whereas rent_user_id and due_user_id are ints; matching this owner id against
         * them requires converting one side.
         */
        private String owner_user_id;
        private String park_name;
        private String park_city;
        private String park_area;
        private String park_address;
        private String park_area_name;
        /**
         * An int, so a missing rent and a rent with id 0 both read back as 0; callers cannot tell
         * them apart here.
         */
        private int rent_id;
        private int rent_user_id;
        private int due_user_id;
        /**
         * A String read and written as is; this class does not limit it to any set of values.
         */
        private String berthlock_type;
        /**
         * Declared with the other fields here, unlike the four sibling classes where open_auth
         * sits after its accessors.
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

        public String getPark_city() {
            return park_city;
        }

        public void setPark_city(String park_city) {
            this.park_city = park_city;
        }

        public String getPark_area() {
            return park_area;
        }

        public void setPark_area(String park_area) {
            this.park_area = park_area;
        }

        public String getPark_address() {
            return park_address;
        }

        public void setPark_address(String park_address) {
            this.park_address = park_address;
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

        public int getDue_user_id() {
            return due_user_id;
        }

        public void setDue_user_id(int due_user_id) {
            this.due_user_id = due_user_id;
        }

        public String getBerthlock_type() {
            return berthlock_type;
        }

        public void setBerthlock_type(String berthlock_type) {
            this.berthlock_type = berthlock_type;
        }

        /**
         * Returns 0 when setOpen_auth has never been called.
         */
        public int getOpen_auth() {
            return open_auth;
        }

        public void setOpen_auth(int open_auth) {
            this.open_auth = open_auth;
        }
    }

    /**
     * Structurally identical to DeviceListMyBean but a separate type, so a field added to one is
     * not present in the other.
     */
    public static class DeviceListCollectBean {

        private String device_id;
        private String device_sn;
        private String ble_name;
        private String status;
        private String disabled;
        private String park_name;
        private String device_show;
        private String device;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public String getBle_name() {
            return ble_name;
        }

        public void setBle_name(String ble_name) {
            this.ble_name = ble_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getPark_name() {
            return park_name;
        }

        public void setPark_name(String park_name) {
            this.park_name = park_name;
        }

        public String getDevice_show() {
            return device_show;
        }

        public void setDevice_show(String device_show) {
            this.device_show = device_show;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public int getOpen_auth() {
            return open_auth;
        }

        public void setOpen_auth(int open_auth) {
            this.open_auth = open_auth;
        }

        /**
         * Placed after its accessors like the matching field in DeviceListMyBean.
         */
        private int open_auth;
    }

    /**
     * Same fields as DeviceListCollectBean, with open_auth declared together with the others at
     * the top.
     */
    public static class DeviceListUsedBean {

        private String device_id;
        private String device_sn;
        private String ble_name;
        private String status;
        private String disabled;
        private String park_name;
        private String device_show;
        private String device;
        /**
         * Defaults to 0 when not set, matching the open_auth fields of the sibling element types.
         */
        private int open_auth;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public String getBle_name() {
            return ble_name;
        }

        public void setBle_name(String ble_name) {
            this.ble_name = ble_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDisabled() {
            return disabled;
        }

        public void setDisabled(String disabled) {
            this.disabled = disabled;
        }

        public String getPark_name() {
            return park_name;
        }

        public void setPark_name(String park_name) {
            this.park_name = park_name;
        }

        public String getDevice_show() {
            return device_show;
        }

        public void setDevice_show(String device_show) {
            this.device_show = device_show;
        }

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        /**
         * Returns the stored int directly; there is no null case for this field.
         */
        public int getOpen_auth() {
            return open_auth;
        }

        public void setOpen_auth(int open_auth) {
            this.open_auth = open_auth;
        }
    }
}
