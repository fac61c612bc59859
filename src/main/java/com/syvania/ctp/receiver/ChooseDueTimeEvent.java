/*
 * Mutable event value pairing an integer expire value with its display string; the constructor
 * sets both together and either can be replaced through its setter.
 */
package com.syvania.ctp.receiver;

public class ChooseDueTimeEvent {

    private int expire;
    private String expire_show;

    public ChooseDueTimeEvent(int expire, String expire_show) {
        this.expire = expire;
        this.expire_show = expire_show;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public String getExpire_show() {
        return expire_show;
    }

    public void setExpire_show(String expire_show) {
        this.expire_show = expire_show;
    }
}
