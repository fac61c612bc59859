/*
 * Holds the recharge amount choices as strings, null until filled.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 充值金额选项 app-api/recharge-model
 */
public class RechargeModelBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
