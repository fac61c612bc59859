/*
 * Lists the parking spaces found in a park or area, each with a serial number and a display name.
 * The outer list stays null, not empty, until something fills it, so callers iterating it need a
 * null check.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 停车场（区域）内的车位 app-api/device-search
 */
public class DeviceListBean {

    private List<DeviceList> device_list;

    public List<DeviceList> getDevice_list() {
        return device_list;
    }

    public static class DeviceList {

        private String device_sn;
        private String device_name;

        public String getDevice_sn() {
            return device_sn;
        }

        public String getDevice_name() {
            return device_name;
        }
    }
}
