/*
 * Reply of the reserve-space call, holding the due id, the payment number and the amount as
 * strings. It has getters only.
 */
package com.syvania.ctp.entity;

/**
 * 保留车位 api-v2/berthlock-due：pay_no 为空时直接开锁，否则先付 pay_money
 */
public class BerthlockDueBean {

    private String due_id;
    private String pay_no;
    private String pay_money;

    public String getDue_id() {
        return due_id;
    }

    public String getPay_no() {
        return pay_no;
    }

    public String getPay_money() {
        return pay_money;
    }
}
