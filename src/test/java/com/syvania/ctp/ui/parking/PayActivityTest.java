/*
 * Drives the lock payment screen against the test backend. open() fetches the due for lock 100201
 * and launches PayActivity with its amount, pay number and due id. Each test then presses confirm
 * and feeds a payment answer back. WeChat answers are replayed by building WXPayEntryActivity from
 * an intent. Alipay is either left to its unpaid default or replaced by the PaidPayTask shadow. A
 * paid answer is checked through the screen that follows and the pay screen finishing; an unpaid
 * one through toasts and the screen staying open.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.syvania.ctp.LockTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.entity.BerthlockDueBean;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.person.CurrentOrderActivity;
import com.syvania.ctp.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

public class PayActivityTest extends LockTestBase {

    /** Alipay answering that the order was paid: only this test says so. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "");
            return result;
        }
    }

    /**
     * Kept so a test can compare the due id that the next screen receives; it is set only once
     * open() has run.
     */
    private BerthlockDueBean mDue;

    /**
     * The due is fetched for the same lock, 100201, that is passed as device_sn, so the money and
     * due extras match the lock named on screen.
     */
    private PayActivity open(int type) {
        loginSeedUser();
        mDue = RetrofitHelper.jsonV2Api().berthlockDue(SEED_USER_ID, SEED_TOKEN, "100201", null).toBlocking().first().getData();
        Bundle extras = new Bundle();
        extras.putInt("type", type);
        extras.putString("money", mDue.getPay_money());
        extras.putString("pay_no", mDue.getPay_no());
        extras.putString("due_id", mDue.getDue_id());
        extras.putString("device_sn", "100201");
        return launch(PayActivity.class, extras);
    }

    /** WeChat calls the app back with the pay response. */
    private static void weChatAnswers(Intent intent) {
        Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup();
        idle();
    }

    @Test
    public void theBillingAnswersUnpaidAndTheScreenSaysSo() {
        PayActivity a = open(4);
        assertEquals("5.00元", text(a, R.id.tv_money));
        click(a, R.id.tv_confirm_pay);
        // The first WeChat round replays the extras PayActivity sent, unchanged and with no
        // response fields added, and the screen treats that as cancelled.
        weChatAnswers(new Intent(app, WXPayEntryActivity.class).putExtras(started(WXPayEntryActivity.class)));
        assertEquals("支付已取消", lastToast());
        // Switching to Alipay without the shadow leaves the default answer, which must end in the
        // failure toast while the screen stays open for another try.
        click(a, R.id.layout_alipay);
        click(a, R.id.tv_confirm_pay);
        awaitToast("付款失败");
        assertFalse(a.isFinishing());
    }

    @Test
    public void aPaidWeChatAnswerGoesOnToSettling() {
        PayActivity a = open(4);
        click(a, R.id.tv_confirm_pay);
        started(WXPayEntryActivity.class);
        // Unlike the cancelled round, this intent carries the response fields explicitly.
        weChatAnswers(new Intent(app, WXPayEntryActivity.class).putExtra("wxapi_command_type", 5).putExtra("wxapi_err_code", 0));
        Bundle settle = started(Settle2Activity.class);
        assertEquals(mDue.getDue_id(), settle.getString("due_id"));
        assertEquals("100201", settle.getString("device_sn"));
        assertEquals("open", settle.getString("operate"));
        assertTrue(a.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidAlipayAnswerGoesOnToTheCurrentOrders() {
        PayActivity a = open(1);
        click(a, R.id.layout_alipay);
        click(a, R.id.tv_confirm_pay);
        started(CurrentOrderActivity.class);
        assertEquals("付款成功", lastToast());
        assertTrue(a.isFinishing());
    }
}
