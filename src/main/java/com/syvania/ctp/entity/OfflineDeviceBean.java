/*
 * Holds one standalone lock: id, serial, password, memo and an owner type. Unlike the response
 * beans, every field has a setter, so an instance can be built and edited in code as well as
 * filled from outside. The int type reads 0 when unset, which is neither of the two values in the
 * class comment.
 */
package com.syvania.ctp.entity;

/**
 * 单机锁列表的一项（也以 JSON 缓存在私有文件中）；type 1=我的，2=家人的
 */
public class OfflineDeviceBean {

    private String device_id;
    private String device_sn;
    /**
     * Held as a plain string next to the other fields. It goes into the same JSON cache as the
     * rest of the object.
     */
    private String device_psw;
    private String device_memo;
    /**
     * Defaults to 0, so code that branches on 1 or 2 must also handle an item whose type was never
     * set.
     */
    private int type;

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

    public String getDevice_psw() {
        return device_psw;
    }

    public void setDevice_psw(String device_psw) {
        this.device_psw = device_psw;
    }

    public String getDevice_memo() {
        return device_memo;
    }

    public void setDevice_memo(String device_memo) {
        this.device_memo = device_memo;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
