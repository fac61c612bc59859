/*
 * Holds the charged amount and the remaining balance after settlement as doubles. A negative
 * balance means the charge exceeded the funds.
 */
package com.syvania.ctp.entity;

/**
 * 停车结算 app-api/order-settle；balance 为扣费后的余额，可为负
 */
public class SettleBean {

    private double order_money;
    private double balance;

    public double getOrder_money() {
        return order_money;
    }

    public double getBalance() {
        return balance;
    }
}
