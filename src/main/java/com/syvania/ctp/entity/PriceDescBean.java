/*
 * Carries one price_desc string, null until setPrice_desc runs, with no parsing.
 */
package com.syvania.ctp.entity;

public class PriceDescBean {

    private String price_desc;

    public String getPrice_desc() {
        return price_desc;
    }

    public void setPrice_desc(String price_desc) {
        this.price_desc = price_desc;
    }
}
