/*
 * Holds two lists, me_list and fe_list, that both use MeListBean as their element type; each entry
 * carries four Strings with plain accessors.
 */
package com.syvania.ctp.entity;

import java.util.List;

public class DeviceStandaloneBean {


    private List<MeListBean> me_list;
    /**
     * Shares MeListBean with me_list, so one entry type serves both lists and a change to
     * MeListBean affects both.
     */
    private List<MeListBean> fe_list;

    /**
     * Returns the stored list itself, or null when setMe_list has not been called.
     */
    public List<MeListBean> getMe_list() {
        return me_list;
    }

    public void setMe_list(List<MeListBean> me_list) {
        this.me_list = me_list;
    }

    public List<MeListBean> getFe_list() {
        return fe_list;
    }

    public void setFe_list(List<MeListBean> fe_list) {
        this.fe_list = fe_list;
    }

    public static class MeListBean {

        private String device_memo;
        /**
         * All four fields are Strings that default to null; nothing here checks or converts them.
         */
        private String device_id;
        private String device_sn;
        private String device_psw;

        public String getDevice_memo() {
            return device_memo;
        }

        public void setDevice_memo(String device_memo) {
            this.device_memo = device_memo;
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

        public String getDevice_psw() {
            return device_psw;
        }

        public void setDevice_psw(String device_psw) {
            this.device_psw = device_psw;
        }
    }
}
