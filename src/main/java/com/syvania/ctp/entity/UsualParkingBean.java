/*
 * Groups device records into three lists, each with its own nested element type. The getters and
 * setters store and return the list reference as given, so changes a caller makes to a returned
 * list show up in this bean. The three nested types share the device, park and location fields
 * plus ble_name, device_show and rent_auth. Only DeviceListUsedBean adds device_name, and only
 * DeviceListCollectBean adds open_auth. No class here validates or converts anything.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * There is no constructor, so all three lists start as null; callers must null-check any list that
 * was never set before iterating it.
 */
public class UsualParkingBean {


    /**
     * Each list is typed to a different nested class, so an element cannot move from one list to
     * another without copying its fields into the other type.
     */
    private List<DeviceListUsedBean> device_list_used;
    private List<DeviceListMyBean> device_list_my;
    private List<DeviceListCollectBean> device_list_collect;

    /**
     * Returns the stored reference itself. It is null when the setter was never called or was
     * given null.
     */
    public List<DeviceListUsedBean> getDevice_list_used() {
        return device_list_used;
    }

    /**
     * Keeps the caller's list object without copying it, so later changes the caller makes to that
     * list are visible through getDevice_list_used.
     */
    public void setDevice_list_used(List<DeviceListUsedBean> device_list_used) {
        this.device_list_used = device_list_used;
    }

    public List<DeviceListMyBean> getDevice_list_my() {
        return device_list_my;
    }

    /**
     * Passing null here makes getDevice_list_my return null again; no empty list is substituted.
     */
    public void setDevice_list_my(List<DeviceListMyBean> device_list_my) {
        this.device_list_my = device_list_my;
    }

    public List<DeviceListCollectBean> getDevice_list_collect() {
        return device_list_collect;
    }

    /**
     * The bean never creates a list of its own, so an empty collection list can only come from the
     * caller.
     */
    public void setDevice_list_collect(List<DeviceListCollectBean> device_list_collect) {
        this.device_list_collect = device_list_collect;
    }

    /**
     * Element type of device_list_used, with seventeen fields. Unlike the other two nested types
     * it carries device_name, and it has no open_auth.
     */
    public static class DeviceListUsedBean {
        private String device_id;
        private String device_sn;
        private String ble_name;
        private String device_name;
        private String park_id;
        private String park_area_id;
        private String owner_user_id;
        /**
         * allow_monthly_rent is a String while rent_auth is an int in all three nested types, so
         * the two are read and compared differently.
         */
        private String allow_monthly_rent;
        private String province;
        private String city;
        private String area;
        private String address;
        private String park_name;
        private String park_area_name;
        private String device;

        /**
         * Declared apart from the other strings but handled the same way: null until set.
         */
        private String device_show;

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

        /**
         * ble_name exists in all three nested types, but UsualCommonBean has no such field to
         * receive it.
         */
        public String getBle_name() {
            return ble_name;
        }

        public void setBle_name(String ble_name) {
            this.ble_name = ble_name;
        }

        /**
         * Only this nested type has device_name; DeviceListMyBean and DeviceListCollectBean offer
         * device_show and device instead.
         */
        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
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

        public String getOwner_user_id() {
            return owner_user_id;
        }

        public void setOwner_user_id(String owner_user_id) {
            this.owner_user_id = owner_user_id;
        }

        public String getAllow_monthly_rent() {
            return allow_monthly_rent;
        }

        public void setAllow_monthly_rent(String allow_monthly_rent) {
            this.allow_monthly_rent = allow_monthly_rent;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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
         * Declared after the accessors above; field order has no effect in Java. As a primitive it
         * reads 0 when unset.
         */
        private int rent_auth;

        public int getRent_auth() {
            return rent_auth;
        }

        public void setRent_auth(int rent_auth) {
            this.rent_auth = rent_auth;
        }
    }


    /**
     * Element type of device_list_my, with sixteen fields: only the shared set, with neither
     * device_name nor open_auth.
     */
    public static class DeviceListMyBean {


        private String device_show;


        private String ble_name;
        private String device_id;
        private String device_sn;
        private String park_id;
        private String park_area_id;
        private String owner_user_id;
        private String allow_monthly_rent;
        private String province;
        private String city;
        private String area;
        private String address;
        private String park_name;
        private String park_area_name;
        private String device;

        public String getDevice_show() {
            return device_show;
        }

        public void setDevice_show(String device_show) {
            this.device_show = device_show;
        }


        /**
         * Sits between accessors. It is an int defaulting to 0, the same as rent_auth in the
         * sibling classes.
         */
        private int rent_auth;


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

        public String getOwner_user_id() {
            return owner_user_id;
        }

        public void setOwner_user_id(String owner_user_id) {
            this.owner_user_id = owner_user_id;
        }

        public String getAllow_monthly_rent() {
            return allow_monthly_rent;
        }

        public void setAllow_monthly_rent(String allow_monthly_rent) {
            this.allow_monthly_rent = allow_monthly_rent;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public int getRent_auth() {
            return rent_auth;
        }

        public void setRent_auth(int rent_auth) {
            this.rent_auth = rent_auth;
        }
    }

    /**
     * Element type of device_list_collect, with seventeen fields: the shared set plus open_auth,
     * and no device_name.
     */
    public static class DeviceListCollectBean {

        /**
         * Besides rent_auth, this is the only int here; an unset value reads as 0, the same as an
         * explicit 0 from the setter.
         */
        private int open_auth;

        /**
         * This getter and the ble_name pair come before the fields they use. Java resolves
         * instance fields regardless of declaration order, so moving them changes nothing.
         */
        public String getDevice_show() {
            return device_show;
        }

        public String getBle_name() {
            return ble_name;
        }

        public void setBle_name(String ble_name) {
            this.ble_name = ble_name;
        }

        private String ble_name;


        private String device_show;


        /**
         * Separated from its getter by the field declarations. Like the others, it stores the
         * reference as given.
         */
        public void setDevice_show(String device_show) {
            this.device_show = device_show;
        }

        private String device_id;
        private String device_sn;
        private String park_id;
        private String park_area_id;
        private String owner_user_id;
        private String allow_monthly_rent;
        private String province;
        private String city;
        private String area;
        private String address;
        private String park_name;
        private String park_area_name;
        private String device;
        /**
         * The same int rent_auth as in the other two nested types, defaulting to 0.
         */
        private int rent_auth;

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

        public String getOwner_user_id() {
            return owner_user_id;
        }

        public void setOwner_user_id(String owner_user_id) {
            this.owner_user_id = owner_user_id;
        }

        public String getAllow_monthly_rent() {
            return allow_monthly_rent;
        }

        public void setAllow_monthly_rent(String allow_monthly_rent) {
            this.allow_monthly_rent = allow_monthly_rent;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getDevice() {
            return device;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public int getRent_auth() {
            return rent_auth;
        }

        public void setRent_auth(int rent_auth) {
            this.rent_auth = rent_auth;
        }

        /**
         * Among the nested types only this one exposes open_auth, so code handling a used or my
         * entry has no such value to read.
         */
        public int getOpen_auth() {
            return open_auth;
        }

        public void setOpen_auth(int open_auth) {
            this.open_auth = open_auth;
        }
    }


}
