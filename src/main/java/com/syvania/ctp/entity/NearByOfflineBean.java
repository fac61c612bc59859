/*
 * Returns the standalone locks that match a Bluetooth name. Each has a serial number, a raw status
 * and a display text for that status.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 按蓝牙名称查单机锁 app-api/ble-device-standalone；status "0" 为未绑定
 */
public class NearByOfflineBean {

    private List<DeviceListBean> device_list;

    public List<DeviceListBean> getDevice_list() {
        return device_list;
    }

    public static class DeviceListBean {

        private String device_sn;
        /**
         * A string, so the unbound check is a text comparison with "0". Null matches neither bound
         * nor unbound.
         */
        private String status;
        private String status_show;

        public String getDevice_sn() {
            return device_sn;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_show() {
            return status_show;
        }
    }
}
