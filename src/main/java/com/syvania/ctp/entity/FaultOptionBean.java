/*
 * Holds the fault choices offered to a user as strings, null until filled.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 故障选项 app-api/device-fault-model
 */
public class FaultOptionBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
