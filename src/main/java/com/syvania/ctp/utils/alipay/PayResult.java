/*
 * Wraps the map returned by an Alipay payment call and keeps only its status code and raw result
 * text; a null map leaves both fields null.
 */
package com.syvania.ctp.utils.alipay;

import java.util.Map;

/**
 * 支付宝支付结果，由 PayTask.payV2 返回的 Map 解析而来
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // A missing key also gives null here, so callers comparing the status should put the
        // literal first.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * 9000 支付成功，8000 结果确认中，其余为失败或取消
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
