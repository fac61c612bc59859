// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), billing that cannot be reached here.
// It never pays: every order comes back unpaid, as if the user had cancelled (resultStatus "6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /**
     * Called off the main thread; answers with the keys resultStatus, memo and result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
