/*
 * One row of the monthly rent list. It holds the park and its location, the device, the validity
 * period, the rent authorisation, a description, the rent and application ids, the status, the
 * rent type and the car plate. Every field has a setter, so a row can be filled field by field.
 * device_id, device_sn, expire and status have no getter in this class.
 */
package com.syvania.ctp.entity;

/**
 * 月租列表的一行：rent_type 1=已租车位，2=租赁申请
 */
public class CommonRentListBean {

    private String park_name;
    private String province;
    private String city;
    private String area;
    private String address;
    private String device_id;
    private String device_name;
    private String device_sn;
    /**
     * Both period bounds are stored as text, so any ordering between them depends on the string
     * format.
     */
    private String effect_time;
    private String expiry_time;
    private String expire;
    /**
     * An int, unlike the string ids, so it reads 0 until it is set.
     */
    private int rent_auth;
    private String desc;
    private String rent_apply_id;
    private String rent_id;
    private String status;
    /**
     * Also an int, so a row whose type was never set reads 0, which matches neither listed type.
     */
    private int rent_type;
    private String car_no;

    public String getPark_name() {
        return park_name;
    }

    public void setPark_name(String park_name) {
        this.park_name = park_name;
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

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getEffect_time() {
        return effect_time;
    }

    public void setEffect_time(String effect_time) {
        this.effect_time = effect_time;
    }

    public String getExpiry_time() {
        return expiry_time;
    }

    public void setExpiry_time(String expiry_time) {
        this.expiry_time = expiry_time;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public int getRent_auth() {
        return rent_auth;
    }

    public void setRent_auth(int rent_auth) {
        this.rent_auth = rent_auth;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRent_apply_id() {
        return rent_apply_id;
    }

    public void setRent_apply_id(String rent_apply_id) {
        this.rent_apply_id = rent_apply_id;
    }

    public String getRent_id() {
        return rent_id;
    }

    public void setRent_id(String rent_id) {
        this.rent_id = rent_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getRent_type() {
        return rent_type;
    }

    public void setRent_type(int rent_type) {
        this.rent_type = rent_type;
    }

    public String getCar_no() {
        return car_no;
    }

    public void setCar_no(String car_no) {
        this.car_no = car_no;
    }
}
