/*
 * Holds the signed-in user's profile in one nested record: contact, avatar, money, unread count
 * and two int settings. getUser_info() returns null when nothing was filled in.
 */
package com.syvania.ctp.entity;

/**
 * 用户信息 app-api/user-info
 */
public class UserInfoBean {

    private InfoBean user_info;

    public InfoBean getUser_info() {
        return user_info;
    }

    /**
     * unlock_auto 1=自动开锁；car_status 0=未绑定车辆
     */
    public static class InfoBean {

        private String phone;
        private String nickname;
        private String avatar;
        /**
         * balance is a string while deposit is a double, so they need different handling before
         * they can be compared or added.
         */
        private String balance;
        private double deposit;
        /**
         * These ints read 0 when unset. A missing car_status therefore reads as unbound, and a
         * missing unlock_auto reads as automatic unlocking off.
         */
        private int unread_num;
        private int car_status;
        private int unlock_auto;

        public String getPhone() {
            return phone;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBalance() {
            return balance;
        }

        public double getDeposit() {
            return deposit;
        }

        public int getUnread_num() {
            return unread_num;
        }

        public int getCar_status() {
            return car_status;
        }

        public int getUnlock_auto() {
            return unlock_auto;
        }
    }
}
