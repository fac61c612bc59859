/*
 * Wraps a single nested info record about a parking space, read before it is unlocked. Callers
 * reach the fields through getInfo(), which returns null if no record was filled in.
 */
package com.syvania.ctp.entity;

/**
 * 开锁前的车位信息 app-api/device-info-open；device="gongxiang" 为共享车位
 */
public class DeviceInfoOpenBean {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The class never assigns these three fields, so each stays null unless set from outside. Its
     * device value is compared as text.
     */
    public static class InfoBean {

        private String device;
        private String share_status;
        private String share_time;

        public String getDevice() {
            return device;
        }

        public String getShare_status() {
            return share_status;
        }

        public String getShare_time() {
            return share_time;
        }
    }
}
