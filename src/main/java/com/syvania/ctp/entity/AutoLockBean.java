/*
 * Mutable holder for a lock device's device_id, device_sn, ble_name, type, unlock flag, password
 * and success counter; every field is read and written through plain getters and setters that
 * apply no checks.
 */
package com.syvania.ctp.entity;

public class AutoLockBean {

    private String device_id;
    private String device_sn;
    private String ble_name;
    private String device_type;
    /**
     * The boolean field is named isUnlock, so its accessors are isUnlock() and setUnlock(). It is
     * false until set.
     */
    private boolean isUnlock;
    private String device_psw;//设备密码
    /**
     * Starts at zero for each new instance. setUnlockCount replaces the value instead of adding to
     * it, so any counting is left to callers.
     */
    private int unlockCount = 0;//成功开锁次数

    public String getDevice_psw() {
        return device_psw;
    }

    public void setDevice_psw(String device_psw) {
        this.device_psw = device_psw;
    }

    public int getUnlockCount() {
        return unlockCount;
    }

    public void setUnlockCount(int unlockCount) {
        this.unlockCount = unlockCount;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public boolean isUnlock() {
        return isUnlock;
    }

    public void setUnlock(boolean unlock) {
        isUnlock = unlock;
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
}
