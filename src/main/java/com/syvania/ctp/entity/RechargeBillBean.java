/*
 * Holds the bill id returned for a recharge or deposit top-up, null until filled.
 */
package com.syvania.ctp.entity;

/**
 * 充值账单 app-api/recharge、api-v2/deposit-recharge
 */
public class RechargeBillBean {

    private String bill_id;

    public String getBill_id() {
        return bill_id;
    }
}
