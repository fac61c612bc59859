/*
 * Holds four Strings, version_code, device_sn, ble_name and open_param, each with a plain getter
 * and setter that store and return values unchanged; unset fields read as null.
 */
package com.syvania.ctp.entity;

public class DeviceSignBean {

    /**
     * Kept as a String, so any numeric ordering of versions needs the caller to parse it.
     */
    private String version_code;
    private String device_sn;
    private String ble_name;
    private String open_param;

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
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

    public String getOpen_param() {
        return open_param;
    }

    public void setOpen_param(String open_param) {
        this.open_param = open_param;
    }

}
