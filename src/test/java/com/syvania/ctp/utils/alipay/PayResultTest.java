/*
 * Tests how PayResult reads the map returned by Alipay: resultStatus and result come back as
 * given, a missing result key reads as null, and a null map leaves both null.
 */
package com.syvania.ctp.utils.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

/**
 * The pay screens read resultStatus ("9000" paid, "8000" pending, else failed) and result from
 * the map PayTask.payV2 returns.
 */
public class PayResultTest {

    @Test
    public void readsStatusAndResultFromTheAlipayMap() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        raw.put("result", "{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"B1\"}}");
        raw.put("memo", "");
        PayResult paid = new PayResult(raw);
        assertEquals("9000", paid.getResultStatus());
        assertEquals("{\"alipay_trade_app_pay_response\":{\"out_trade_no\":\"B1\"}}", paid.getResult());

        // A cancel map carries a status and memo but no result key.
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("memo", "用户取消");
        PayResult unpaid = new PayResult(cancelled);
        assertEquals("6001", unpaid.getResultStatus());
        assertNull(unpaid.getResult());

        // A null map is accepted without throwing, and both getters then return null.
        PayResult none = new PayResult(null);
        assertNull(none.getResultStatus());
        assertNull(none.getResult());
    }
}
