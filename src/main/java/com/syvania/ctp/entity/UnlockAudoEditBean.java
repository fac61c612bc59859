/*
 * Carries one int unlock_auto, which reads as 0 until setUnlock_auto assigns it.
 */
package com.syvania.ctp.entity;

/**
 *默认开关 切换
 */
public class UnlockAudoEditBean {

    private int unlock_auto;

    public int getUnlock_auto() {
        return unlock_auto;
    }

    public void setUnlock_auto(int unlock_auto) {
        this.unlock_auto = unlock_auto;
    }
}
