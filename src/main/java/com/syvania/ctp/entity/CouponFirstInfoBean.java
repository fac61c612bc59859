/*
 * Carries a single int, receive_status, which reads 0 until a setter stores another value.
 */
package com.syvania.ctp.entity;

public class CouponFirstInfoBean {

    private int receive_status;

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }
}
