/*
 * Holds the bill id of a monthly-rent order, null until filled.
 */
package com.syvania.ctp.entity;

/**
 * 月租订单 app-api/rent-order
 */
public class RentOrderBean {

    private String bill_id;

    public String getBill_id() {
        return bill_id;
    }
}
