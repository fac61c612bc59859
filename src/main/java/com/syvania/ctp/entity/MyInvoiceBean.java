/*
 * Holds three money amounts as doubles, each defaulting to 0.0 and set and read unchanged; no
 * method combines them, so any total must be computed by the caller.
 */
package com.syvania.ctp.entity;

public class MyInvoiceBean {
    private double y_money;
    private double k_money;
    private double express_money;

    public double getY_money() {
        return y_money;
    }

    public void setY_money(double y_money) {
        this.y_money = y_money;
    }

    public double getK_money() {
        return k_money;
    }

    public void setK_money(double k_money) {
        this.k_money = k_money;
    }

    public double getExpress_money() {
        return express_money;
    }

    public void setExpress_money(double express_money) {
        this.express_money = express_money;
    }
}
