/*
 * Tests the deposit flow against the backend's user record. A shared setup logs in the seed user,
 * waits for the ¥99.00 deposit, taps the visible refund entry and checks that the server now holds
 * a deposit of 0.0. From that refunded state, one test pays again by WeChat: the screen stays open
 * until the bill is settled on the server and WeChat reports it paid. The other test reaches the
 * payment screen from the home screen's tip after a simulated GPS fix, pays by Alipay under the
 * PaidPayTask shadow, and shows that the server refuses a second payment while the deposit is
 * held.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.backend.PaymentNotice;
import com.syvania.ctp.ui.common.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The deposit: shown, asked back (api-v2/deposit-refund), paid again (RechargeDepositActivity). */
public class MyDepositActivityTest extends MoneyTestBase {

    /**
     * Returns the deposit screen after a completed refund, so each caller starts with a zero
     * deposit. The toast is awaited before the backend value is read, so the refund request has
     * been answered by then.
     */
    private MyDepositActivity refunded() {
        loginSeedUser();
        MyDepositActivity deposit = launch(MyDepositActivity.class);
        await("deposit", () -> "¥99.00".equals(text(deposit, R.id.tv_my_deposit)));
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.tv_return_deposit1).getVisibility());
        click(deposit, R.id.tv_return_deposit1);
        awaitToast("退款申请已提交，押金将原路退回");
        assertEquals(0.0, Backend.user(SEED_PHONE).get("deposit"));
        return deposit;
    }

    @Test
    public void refundThenPayTheDepositAgain() {
        MyDepositActivity deposit = refunded();
        // tv_return_deposit, unlike tv_return_deposit1, starts the recharge screen, which the test
        // picks up from the started intents.
        click(deposit, R.id.tv_return_deposit);
        RechargeDepositActivity pay = follow(RechargeDepositActivity.class);
        await("amount from the config", () -> "99.00元".equals(text(pay, R.id.tv_deposit)));
        click(pay, R.id.tv_confirm_pay);
        wechatAnswers();
        // After the cancelled WeChat answer the screen must stay open, and exactly one
        // deposit-recharge request must have reached the server.
        assertEquals("支付已取消", lastToast());
        assertFalse(pay.isFinishing());
        assertEquals(1, count("api-v2/deposit-recharge"));

        // Settling the last bill on the server raises the stored deposit to 99.0 before the app
        // hears anything; only the later paid answer from WeChat finishes the screen.
        PaymentNotice.pay((String) lastBill().get("bill_id"));
        assertEquals(99.0, Backend.user(SEED_PHONE).get("deposit"));
        wechatPaid();
        assertTrue(pay.isFinishing());
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void homeTipsOpenTheDepositPaymentAndAlipayPays() {
        MyDepositActivity deposit = refunded();
        // With the deposit already at zero, a second tap on the refund entry gives the no-deposit
        // toast instead of another refund.
        click(deposit, R.id.tv_return_deposit1);
        awaitToast("您还没有缴纳押金");

        MainActivity main = launch(MainActivity.class);
        // The fix has a time and an extras bundle set and is fed to the shadow LocationManager;
        // the test then waits for the home tip to mention the deposit before tapping it.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5405);
        fix.setLongitude(113.9530);
        fix.setTime(System.currentTimeMillis());
        fix.setExtras(new Bundle());
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        await("deposit tip", () -> text(main, R.id.tv_main_tips).contains("押金"));
        click(main, R.id.tv_main_tips);
        RechargeDepositActivity pay = follow(RechargeDepositActivity.class);
        await("amount", () -> "99.00元".equals(text(pay, R.id.tv_deposit)));
        // Alipay is selected before confirming, and the PaidPayTask shadow named in @Config makes
        // this payment end with the success toast and a finished screen.
        click(pay, R.id.layout_alipay);
        click(pay, R.id.tv_confirm_pay);
        awaitToast("付款成功");
        assertTrue(pay.isFinishing());

        // paying once more while the deposit is held is refused by the server
        RechargeDepositActivity again = launch(RechargeDepositActivity.class);
        // The latest bill is settled on the server before this new screen confirms, so the deposit
        // is already held and the server answers with the already-paid toast.
        PaymentNotice.pay((String) lastBill().get("bill_id"));
        await("amount", () -> "99.00元".equals(text(again, R.id.tv_deposit)));
        click(again, R.id.tv_confirm_pay);
        awaitToast("您已缴纳押金");
    }
}
