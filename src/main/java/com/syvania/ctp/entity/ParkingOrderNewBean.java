/*
 * Holds the bill id for an exit order as an int; it reads 0 when unset.
 */
package com.syvania.ctp.entity;

/**
 * 出场账单 app-api/parking-order-new；bill_id 0=无需支付
 */
public class ParkingOrderNewBean {

    private int bill_id;

    public int getBill_id() {
        return bill_id;
    }
}
