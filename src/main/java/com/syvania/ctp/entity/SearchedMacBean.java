/*
 * Tracks one lock waiting in the automatic unlock queue: a counter, its MAC, serial, lock kind and
 * password. Every field has a setter, so entries are built and updated in code. The int fields
 * default to 0, which is neither lock kind.
 */
package com.syvania.ctp.entity;

/**
 * 自动开锁队列中的一把锁；device_type 1=在线锁，2=单机锁
 */
public class SearchedMacBean {

    /**
     * A mutable counter that starts at 0. Nothing here increments or bounds it, so callers keep it
     * up to date themselves.
     */
    private int count;
    private String mac;
    private String device_sn;
    /**
     * Defaults to 0 until set, so code that branches on 1 or 2 must handle an entry that was never
     * assigned a kind.
     */
    private int device_type;
    private String device_psw;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public int getDevice_type() {
        return device_type;
    }

    public void setDevice_type(int device_type) {
        this.device_type = device_type;
    }

    public String getDevice_psw() {
        return device_psw;
    }

    public void setDevice_psw(String device_psw) {
        this.device_psw = device_psw;
    }
}
