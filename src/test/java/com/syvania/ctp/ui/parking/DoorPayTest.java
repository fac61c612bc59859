/*
 * Tests the payment screen for the exit-gate bill. It reuses the exit flow from DoorOutDetailTest
 * to reach DoorPayActivity. WeChat's callback is played by building WXPayEntryActivity from the
 * intent the app started, sometimes with an errCode added. Alipay's answer comes back as a toast.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Paying the gate bill by WeChat or Alipay: the billing stand-ins leave it unpaid, and the screen says so. */
public class DoorPayTest extends ParkingTestBase {

    /**
     * Launches the pay screen with the extras of the intent the exit screen started.
     */
    private DoorPayActivity payTheExit() {
        click(DoorOutDetailTest.plateAtTheExit(), R.id.tv_to_park_in);
        DoorPayActivity screen = launch(DoorPayActivity.class, startedAmong(DoorPayActivity.class).getExtras());
        assertEquals("10.00元", text(screen, R.id.tv_order_money));
        return screen;
    }

    /** WeChat calls the app back: the stand-in's answer, as it comes, or with another errCode played by the test. */
    private void weChatAnswers(Integer errCode) {
        // Without an errCode the callback gets the intent as the app sent it, which shows the
        // cancelled toast. With one, wxapi_err_code is set on that intent first.
        Intent answer = startedAmong(WXPayEntryActivity.class);
        if (errCode != null) {
            answer.putExtra("wxapi_err_code", errCode);
        }
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        // Runs the work the callback posted, so its toast or dialog can be read.
        idle();
    }

    @Test
    public void weChatAndAlipayLeaveTheBillUnpaidAndSaySo() {
        loginSeedUser();
        DoorPayActivity screen = payTheExit();

        click(screen, R.id.tv_confirm_pay);
        weChatAnswers(null);
        assertEquals("支付已取消", lastToast());

        // Switches the method to Alipay before confirming again.
        click(screen, R.id.layout_alipay);
        click(screen, R.id.tv_confirm_pay);
        await("Alipay answered", () -> "付款失败".equals(lastToast()));
        assertTrue(Backend.requests().contains("GET app-api/alipay-prepay"));
        // After both attempts the bill is still unpaid and the screen stays open.
        assertEquals(false, Backend.bills().get(0).get("paid"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPaidBillShowsTheDialogThatClosesAgain() {
        loginSeedUser();
        DoorPayActivity screen = payTheExit();

        click(screen, R.id.tv_confirm_pay);
        // ERR_OK shows the paid dialog. Option one closes it but leaves the screen open.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        Dialog paid = shownDialog();
        click(paid.findViewById(R.id.tv_dialog_option1));

        assertFalse(paid.isShowing());
        assertFalse(screen.isFinishing());
    }
}
