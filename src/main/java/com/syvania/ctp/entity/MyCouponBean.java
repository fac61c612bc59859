/*
 * Holds a coupon summary with totals and a list of individual coupons in ListBean entries. Totals
 * and the list are set independently through setters; nothing sums the list, so money_all and
 * num_all only reflect what was stored. Counts are text, totals are doubles, and each coupon's
 * money is text again, so mixing them needs parsing.
 */
package com.syvania.ctp.entity;

import java.util.List;

public class MyCouponBean {
    /**
     * num_all and num_surplus are counts kept as text, while money_all and money_surplus are
     * doubles that default to 0.0 when unset.
     */
    private String num_all;
    private double money_all;
    private String num_surplus;
    private double money_surplus;

    /**
     * Not kept in step with the totals: two entries with money "5" each leave money_all at 0.0
     * unless setMoney_all(10.0) is also called.
     */
    private List<ListBean> list;

    public String getNum_all() {
        return num_all;
    }

    public void setNum_all(String num_all) {
        this.num_all = num_all;
    }

    public double getMoney_all() {
        return money_all;
    }

    public void setMoney_all(double money_all) {
        this.money_all = money_all;
    }

    public String getNum_surplus() {
        return num_surplus;
    }

    public void setNum_surplus(String num_surplus) {
        this.num_surplus = num_surplus;
    }

    public double getMoney_surplus() {
        return money_surplus;
    }

    public void setMoney_surplus(double money_surplus) {
        this.money_surplus = money_surplus;
    }

    /**
     * Returns the live list held by this bean, not a copy, and null before setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One coupon entry; static nested, so it is created on its own and added to the list.
     */
    public static class ListBean {
        private String coupon_id;
        private String coupon_no;
        private String coupon_batch;
        private String status;
        /**
         * Amount as text, unlike the double totals; Double.parseDouble("5.5") gives 5.5 for
         * arithmetic, and null throws NullPointerException.
         */
        private String money;
        /**
         * expire and expire_show are separate strings; expire_show is not derived from expire
         * here, and likewise park_show is not derived from park_ids.
         */
        private String expire;
        /**
         * The only int in an entry, defaulting to 0 when unset.
         */
        private int is_give;
        private String buyer;
        private String collector;
        /**
         * One string, not a list; splitting it into separate ids, if it holds several, is left to
         * callers.
         */
        private String park_ids;
        private String expire_show;
        private String park_show;
        private String num;

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCoupon_no() {
            return coupon_no;
        }

        public void setCoupon_no(String coupon_no) {
            this.coupon_no = coupon_no;
        }

        public String getCoupon_batch() {
            return coupon_batch;
        }

        public void setCoupon_batch(String coupon_batch) {
            this.coupon_batch = coupon_batch;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getExpire() {
            return expire;
        }

        public void setExpire(String expire) {
            this.expire = expire;
        }

        public int getIs_give() {
            return is_give;
        }

        public void setIs_give(int is_give) {
            this.is_give = is_give;
        }

        public String getBuyer() {
            return buyer;
        }

        public void setBuyer(String buyer) {
            this.buyer = buyer;
        }

        public String getCollector() {
            return collector;
        }

        public void setCollector(String collector) {
            this.collector = collector;
        }

        public String getPark_ids() {
            return park_ids;
        }

        public void setPark_ids(String park_ids) {
            this.park_ids = park_ids;
        }

        public String getExpire_show() {
            return expire_show;
        }

        public void setExpire_show(String expire_show) {
            this.expire_show = expire_show;
        }

        public String getPark_show() {
            return park_show;
        }

        public void setPark_show(String park_show) {
            this.park_show = park_show;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
