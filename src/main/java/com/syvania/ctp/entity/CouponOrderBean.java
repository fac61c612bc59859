/*
 * Carries one bill id for a placed coupon order; the class never assigns it, so it stays null
 * until filled from outside.
 */
package com.syvania.ctp.entity;

/**
 * 购买优惠券下单 app-api/coupon-order
 */
public class CouponOrderBean {

    private String bill_id;

    public String getBill_id() {
        return bill_id;
    }
}
