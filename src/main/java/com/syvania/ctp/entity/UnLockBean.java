/*
 * Groups lock devices into five lists sharing one element type, DeviceList2Bean, plus an int
 * unlock_auto that defaults to 0. The lists differ in null handling. device_list3, device_list4
 * and unlocks_auto start as empty ArrayLists, while device_list1 and device_list2 start null. Only
 * the getters for lists 3 and 4 replace null with an empty list.
 */
package com.syvania.ctp.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class UnLockBean {

    private List<DeviceList2Bean> device_list3 = new ArrayList<>();

    private List<DeviceList2Bean> device_list4 = new ArrayList<>();

    private int unlock_auto;
    /**
     * With no initializer, getDevice_list1 and getDevice_list2 return null until set, so check
     * before iterating.
     */
    private List<DeviceList2Bean> device_list1;
    private List<DeviceList2Bean> device_list2;
    private List<DeviceList2Bean> unlocks_auto = new ArrayList<>();

    /**
     * When the field is null, as after setDevice_list3(null), this returns a fresh empty list each
     * call that is never stored, so items added to it are lost. Otherwise it returns the stored
     * list itself, and changes to it persist.
     */
    public List<DeviceList2Bean> getDevice_list3() {
        return device_list3 == null ? new ArrayList<>() : device_list3;
    }

    public void setDevice_list3(List<DeviceList2Bean> device_list3) {
        this.device_list3 = device_list3;
    }

    public List<DeviceList2Bean> getDevice_list4() {
        return device_list4 == null ? new ArrayList<>() : device_list4;
    }

    public void setDevice_list4(List<DeviceList2Bean> device_list4) {
        this.device_list4 = device_list4;
    }

    public int getUnlock_auto() {
        return unlock_auto;
    }

    public void setUnlock_auto(int unlock_auto) {
        this.unlock_auto = unlock_auto;
    }

    public List<DeviceList2Bean> getDevice_list1() {
        return device_list1;
    }

    public void setDevice_list1(List<DeviceList2Bean> device_list1) {
        this.device_list1 = device_list1;
    }

    public List<DeviceList2Bean> getDevice_list2() {
        return device_list2;
    }

    public void setDevice_list2(List<DeviceList2Bean> device_list2) {
        this.device_list2 = device_list2;
    }

    /**
     * Starts non-null, but after setUnlocks_auto(null) this returns null, because it has no
     * fallback like lists 3 and 4.
     */
    public List<DeviceList2Bean> getUnlocks_auto() {
        return unlocks_auto;
    }

    public void setUnlocks_auto(List<DeviceList2Bean> unlocks_auto) {
        this.unlocks_auto = unlocks_auto;
    }

    public static class DeviceList2Bean {
        private String device_sn;
        private String device_id;
        private String ble_name;
        private String device_type;
        private String device_psw;

        /**
         * Android's TextUtils.isEmpty is true for null and for "", so both come back as "", never
         * null. getDevice_type behaves the same way.
         */
        public String getDevice_psw() {
            return TextUtils.isEmpty(device_psw) ? "" : device_psw;
        }

        public void setDevice_psw(String device_psw) {
            this.device_psw = device_psw;
        }

        public String getDevice_type() {
            return TextUtils.isEmpty(device_type) ? "" : device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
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
}
