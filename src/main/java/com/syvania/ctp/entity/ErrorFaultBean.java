/*
 * Holds the list of error reasons a user can pick from. The list stays null until filled from
 * outside.
 */
package com.syvania.ctp.entity;

import java.util.List;

/**
 * 报错原因 app-api/park-fault-model、app-api/device-infoerr-model
 */
public class ErrorFaultBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
