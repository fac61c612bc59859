/*
 * Mutable holder for one device record with twenty private fields, each behind a getter and setter
 * that store and return the value unchanged. Nothing is validated or derived, so a new instance
 * holds null strings, zero ints and a false flag until a caller sets them.
 */
package com.syvania.ctp.entity;

public class UsualCommonBean {
    private String device_name;
    private String device_show;
    /**
     * A primitive int, so an unset type reads as 0 and cannot be told apart from an explicit 0.
     */
    private  int type;

    /**
     * open_auth and rent_auth are int while allow_monthly_rent is a String, so code moving these
     * values between types has to convert them; an unset int reads as 0.
     */
    private int open_auth;
    /**
     * The accessors are isCollect() and setCollect(boolean), so JavaBeans introspection sees this
     * property as collect, not isCollect.
     */
    private boolean isCollect;
    private String device_id;
    private String device_sn;
    /**
     * None of the nested beans in UsualParkingBean has device_mac. Each of them has ble_name,
     * which this class lacks.
     */
    private String device_mac;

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
    private int rent_auth;

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_show() {
        return device_show;
    }

    public void setDevice_show(String device_show) {
        this.device_show = device_show;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getOpen_auth() {
        return open_auth;
    }

    public void setOpen_auth(int open_auth) {
        this.open_auth = open_auth;
    }



    public boolean isCollect() {
        return isCollect;
    }

    /**
     * The parameter is named collect and the field isCollect, so no this qualifier is needed to
     * tell them apart.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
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

    public String getDevice_mac() {
        return device_mac;
    }

    public void setDevice_mac(String device_mac) {
        this.device_mac = device_mac;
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
