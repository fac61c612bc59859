/*
 * Mutable event value carrying a device id string and an integer collect-state flag, both fixed by
 * the constructor and each changeable through its own setter.
 */
package com.syvania.ctp.receiver;

public class CollectEvent {

    private String device_id;
    private int is_collect;  //收藏状态

    public CollectEvent(String device_id, int is_collect) {
        this.device_id = device_id;
        this.is_collect = is_collect;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }
}
