/*
 * Carries one int share_status, which reads as 0 until setShare_status assigns it.
 */
package com.syvania.ctp.entity;

/**
 *分享地锁
 */
public class ShareEditBean {

    private int share_status;

    public int getShare_status() {
        return share_status;
    }

    public void setShare_status(int share_status) {
        this.share_status = share_status;
    }
}
