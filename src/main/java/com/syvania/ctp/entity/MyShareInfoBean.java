/*
 * Holds share settings and pricing as thirteen text fields, each with a plain getter and setter
 * that stores or returns the value unchanged. No method checks or derives anything, so times,
 * amounts and days all arrive and leave as strings that callers must parse before arithmetic or
 * comparison.
 */
package com.syvania.ctp.entity;

public class MyShareInfoBean {
    private String gongxiang_park;
    private String gongxiang_plat;
    private String gongxiang_user;
    private String gongxiang_desc;
    /**
     * share_begin_time and share_end_time are independent strings; nothing checks that the begin
     * comes before the end.
     */
    private String share_begin_time;
    private String share_end_time;
    private String free_time;
    /**
     * Text, so parse before arithmetic: Double.parseDouble("3.5") gives 3.5, and a non-numeric
     * value throws NumberFormatException.
     */
    private String money_hour;
    private String share_days;
    /**
     * money_max, money_min and money_recommend are stored without any ordering check, so min "8"
     * with max "5" is kept as given; callers needing a range must parse and compare them.
     */
    private String money_max;
    private String money_min;
    private String money_recommend;
    private String pricing_desc;

    /**
     * Returns the stored text only; it is not composed from the money fields in this class.
     */
    public String getPricing_desc() {
        return pricing_desc;
    }

    public void setPricing_desc(String pricing_desc) {
        this.pricing_desc = pricing_desc;
    }

    public String getGongxiang_park() {
        return gongxiang_park;
    }

    public void setGongxiang_park(String gongxiang_park) {
        this.gongxiang_park = gongxiang_park;
    }

    public String getGongxiang_plat() {
        return gongxiang_plat;
    }

    public void setGongxiang_plat(String gongxiang_plat) {
        this.gongxiang_plat = gongxiang_plat;
    }

    public String getGongxiang_user() {
        return gongxiang_user;
    }

    public void setGongxiang_user(String gongxiang_user) {
        this.gongxiang_user = gongxiang_user;
    }

    public String getGongxiang_desc() {
        return gongxiang_desc;
    }

    public void setGongxiang_desc(String gongxiang_desc) {
        this.gongxiang_desc = gongxiang_desc;
    }

    public String getShare_begin_time() {
        return share_begin_time;
    }

    public void setShare_begin_time(String share_begin_time) {
        this.share_begin_time = share_begin_time;
    }

    public String getShare_end_time() {
        return share_end_time;
    }

    public void setShare_end_time(String share_end_time) {
        this.share_end_time = share_end_time;
    }

    public String getFree_time() {
        return free_time;
    }

    public void setFree_time(String free_time) {
        this.free_time = free_time;
    }

    public String getMoney_hour() {
        return money_hour;
    }

    public void setMoney_hour(String money_hour) {
        this.money_hour = money_hour;
    }

    public String getShare_days() {
        return share_days;
    }

    public void setShare_days(String share_days) {
        this.share_days = share_days;
    }

    public String getMoney_max() {
        return money_max;
    }

    public void setMoney_max(String money_max) {
        this.money_max = money_max;
    }

    public String getMoney_min() {
        return money_min;
    }

    public void setMoney_min(String money_min) {
        this.money_min = money_min;
    }

    public String getMoney_recommend() {
        return money_recommend;
    }

    public void setMoney_recommend(String money_recommend) {
        this.money_recommend = money_recommend;
    }
}
