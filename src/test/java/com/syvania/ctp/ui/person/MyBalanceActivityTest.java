/*
 * The seed user's balance screen first shows 50.00, and its header opens the history page
 * addressed with that user's id and token. A 20.5 recharge through RechargeBalanceActivity is paid
 * on the server, and the kept screen is resumed to show the new balance.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.PaymentNotice;
import com.syvania.ctp.ui.common.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The balance screen: the balance, recharge, the history page; a paid recharge shows on return. */
public class MyBalanceActivityTest extends MoneyTestBase {

    @Test
    public void balanceRechargeAndHistory() {
        loginSeedUser();
        // The controller is kept so the same screen can be paused and resumed after the recharge.
        ActivityController<MyBalanceActivity> screen = Robolectric.buildActivity(MyBalanceActivity.class).setup();
        MyBalanceActivity balance = screen.get();
        await("balance", () -> "¥50.00".equals(text(balance, R.id.tv_my_balance)));

        click(balance, R.id.tv_header_option);
        Intent history = started(WebViewActivity.class);
        assertEquals("余额明细", history.getStringExtra("param_title"));
        assertTrue(history.getStringExtra("param_url").contains("client/balance-list?user_id=10001&user_token=seed-token-10001"));

        click(balance, R.id.tv_to_recharge);
        RechargeBalanceActivity recharge = follow(RechargeBalanceActivity.class);
        type(recharge, R.id.et_input_money, "20.5");
        click(recharge, R.id.tv_confirm_pay);
        // The recharge goes out as a WeChat prepay request; once it has been sent the bill exists
        // and can be paid.
        awaitRequest("app-api/wxpay-prepay", 1);
        PaymentNotice.pay((String) lastBill().get("bill_id"));
        // After the resume the balance reads 50.00 + 20.5 = 70.50.
        screen.pause().resume();
        await("balance after the recharge", () -> "¥70.50".equals(text(balance, R.id.tv_my_balance)));
    }
}
