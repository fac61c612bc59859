/*
 * Holds two string fields, due_id and pay_no, both null until their setters are called; no
 * validation is applied.
 */
package com.syvania.ctp.entity;

public class BerthlockClosePayBean {

    private String due_id;
    private String pay_no;

    public String getDue_id() {
        return due_id;
    }

    public void setDue_id(String due_id) {
        this.due_id = due_id;
    }

    public String getPay_no() {
        return pay_no;
    }

    public void setPay_no(String pay_no) {
        this.pay_no = pay_no;
    }
}
