/*
 * Holds coupon rule settings as Strings plus a list of ExpireListBean entries; accessors store and
 * return values as given, with no parsing or checks.
 */
package com.syvania.ctp.entity;

import java.util.List;

public class CouponRuleBean {

    private String park_ids;
    /**
     * Kept as a String here, while ExpireListBean.expire is an int, so matching the two needs an
     * explicit conversion.
     */
    private String expire;
    private String park_show;
    private String address_show;
    private String expire_show;
    /**
     * Null until set; getExpire_list returns the stored list itself, so changes made through it
     * show up in this bean.
     */
    private List<ExpireListBean> expire_list;

    public String getPark_ids() {
        return park_ids;
    }

    public void setPark_ids(String park_ids) {
        this.park_ids = park_ids;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getPark_show() {
        return park_show;
    }

    public void setPark_show(String park_show) {
        this.park_show = park_show;
    }

    public String getAddress_show() {
        return address_show;
    }

    public void setAddress_show(String address_show) {
        this.address_show = address_show;
    }

    public String getExpire_show() {
        return expire_show;
    }

    public void setExpire_show(String expire_show) {
        this.expire_show = expire_show;
    }

    public List<ExpireListBean> getExpire_list() {
        return expire_list;
    }

    public void setExpire_list(List<ExpireListBean> expire_list) {
        this.expire_list = expire_list;
    }

    public static class ExpireListBean {

        /**
         * An int, so an entry whose value was never set reads as 0 rather than null.
         */
        private int expire;
        private String expire_show;

        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        public String getExpire_show() {
            return expire_show;
        }

        public void setExpire_show(String expire_show) {
            this.expire_show = expire_show;
        }
    }
}
