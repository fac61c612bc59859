/*
 * Carries one device_sn string, stored and returned unchanged, null until set.
 */
package com.syvania.ctp.entity;

public class QrcodeEscapeBean {

    private String device_sn;

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }
}
