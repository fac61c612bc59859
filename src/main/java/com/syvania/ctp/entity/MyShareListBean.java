/*
 * Lists the user's shared spaces along with two summary totals. Each item gives location, display
 * texts, share status and the user now on the space. share_status is the only value with a setter,
 * so it is the one field a caller can change after loading.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 我的共享车位 app-api/my-share-list；share_status 1=共享中
 */
public class MyShareListBean {

    private List<ListBean> list;
    /**
     * Both totals are strings and are not summed from the list here, so they show whatever was
     * received.
     */
    private String total_in;
    private String total_surplus;

    public List<ListBean> getList() {
        return list;
    }

    public String getTotal_in() {
        return total_in;
    }

    public String getTotal_surplus() {
        return total_surplus;
    }

    public static class ListBean {

        private String device_id;
        private String rent_id;
        /**
         * share_days is the raw value; share_days_show and share_time_show are display texts that
         * sit alongside it.
         */
        private String share_days;
        private String province;
        private String city;
        private String area;
        private String address;
        private String device_show;
        private String device_sn;
        private String share_days_show;
        private String share_time_show;
        /**
         * An int that reads 0 when unset. The class comment gives 1 as the sharing value.
         */
        private int share_status;
        private UserInfoBean user_info;

        public String getDevice_id() {
            return device_id;
        }

        public String getRent_id() {
            return rent_id;
        }

        public String getShare_days() {
            return share_days;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }

        public String getDevice_show() {
            return device_show;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public String getShare_days_show() {
            return share_days_show;
        }

        public String getShare_time_show() {
            return share_time_show;
        }

        public int getShare_status() {
            return share_status;
        }

        /**
         * Lets a caller flip an item's status locally, for example after a toggle. Nothing here
         * sends the change anywhere.
         */
        public void setShare_status(int share_status) {
            this.share_status = share_status;
        }

        /**
         * Resolves to the nested MyShareListBean.ListBean.UserInfoBean, which is separate from the
         * top-level UserInfoBean.
         */
        public UserInfoBean getUser_info() {
            return user_info;
        }

        /**
         * 正在使用该车位的用户，无人使用时为空
         */
        public static class UserInfoBean {

            private String phone;
            private String nickname;

            public String getPhone() {
                return phone;
            }

            public String getNickname() {
                return nickname;
            }
        }
    }
}
