/*
 * Holds ble_name, door_sn and open_param as Strings with plain accessors; unlike DeviceSignBean it
 * has no version_code field, and unset fields read as null.
 */
package com.syvania.ctp.entity;

public class DoorSignBean {

    private String ble_name;
    private String door_sn;
    private String open_param;

    public String getBle_name() {
        return ble_name;
    }

    public void setBle_name(String ble_name) {
        this.ble_name = ble_name;
    }

    public String getDoor_sn() {
        return door_sn;
    }

    public void setDoor_sn(String door_sn) {
        this.door_sn = door_sn;
    }

    public String getOpen_param() {
        return open_param;
    }

    public void setOpen_param(String open_param) {
        this.open_param = open_param;
    }
}
