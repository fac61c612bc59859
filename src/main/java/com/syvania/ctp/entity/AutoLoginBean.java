/*
 * Carries a single integer receive_status, which stays 0 until setReceive_status is called.
 */
package com.syvania.ctp.entity;

public class AutoLoginBean {

    private int receive_status;

    public int getReceive_status() {
        return receive_status;
    }

    public void setReceive_status(int receive_status) {
        this.receive_status = receive_status;
    }
}
