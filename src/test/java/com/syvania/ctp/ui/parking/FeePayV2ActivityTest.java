/*
 * Tests the two lock-fee screens. Each due is first fetched straight from the V2 API with a
 * blocking call, and its ids are passed in as extras. Each screen must then show the due's place,
 * lock and amount, and hand those values to PayActivity with a type: 4 before opening, 3 after a
 * use.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.syvania.ctp.LockTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Clock;
import com.syvania.ctp.entity.BerthlockClosePayBean;
import com.syvania.ctp.entity.BerthlockDueBean;
import com.syvania.ctp.network.RetrofitHelper;

import org.junit.Test;

/** Paying a lock's due: before opening (FeePayV2Activity) and before closing (FeePay1V2Activity). */
public class FeePayV2ActivityTest extends LockTestBase {

    @Test
    public void theDueUpFrontIsShownAndGoesToPaying() {
        loginSeedUser();
        // toBlocking().first() waits for the single response, so the due exists before the screen
        // is launched.
        BerthlockDueBean due = RetrofitHelper.jsonV2Api().berthlockDue(SEED_USER_ID, SEED_TOKEN, "100201", null)
                .toBlocking().first().getData();
        Bundle extras = new Bundle();
        extras.putString("device_sn", "100201");
        extras.putString("pay_money", due.getPay_money());
        extras.putString("pay_no", due.getPay_no());
        extras.putString("due_id", due.getDue_id());
        FeePayV2Activity a = launch(FeePayV2Activity.class, extras);
        await("the due", () -> text(a, R.id.tv_money).equals("5.00"));
        assertEquals("停车场：科技园停车场", text(a, R.id.tv_place));
        assertEquals("车位锁：100201", text(a, R.id.tv_sn));
        assertEquals("车位号：B2-001", text(a, R.id.tv_no));
        click(a, R.id.tv_confirm_pay);
        Bundle pay = started(PayActivity.class);
        assertEquals(4, pay.getInt("type"));
        assertEquals("5.00", pay.getString("money"));
        assertEquals(due.getPay_no(), pay.getString("pay_no"));
        assertEquals(due.getDue_id(), pay.getString("due_id"));
        assertEquals("100201", pay.getString("device_sn"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void theFeeOfAUseIsShownAndGoesToPaying() {
        loginSeedUser();
        // The lock is opened and its use time set with Clock.inUseFor, so that the close-pay
        // request returns a due of 12.00.
        RetrofitHelper.jsonV2Api().berthlockOperate(SEED_USER_ID, SEED_TOKEN, "200101", "open").toBlocking().first();
        Clock.inUseFor("200101", 100);
        BerthlockClosePayBean close = RetrofitHelper.jsonV2Api().berthlockClosePay(SEED_USER_ID, SEED_TOKEN, "200101")
                .toBlocking().first().getData();
        Bundle extras = new Bundle();
        extras.putString("device_sn", "200101");
        extras.putString("due_id", close.getDue_id());
        FeePay1V2Activity a = launch(FeePay1V2Activity.class, extras);
        await("the due", () -> text(a, R.id.tv_lock_fee).equals("12.00"));
        assertEquals("停车场：海岸城停车场", text(a, R.id.tv_park_name));
        assertEquals("车位锁：A-01（200101）", text(a, R.id.tv_lock_no));
        // The open time is checked only by pattern, and its seconds are optional.
        assertTrue(text(a, R.id.tv_lock_time).matches("开锁时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}(:\\d{2})?"));
        click(a, R.id.tv_confirm_pay);
        Bundle pay = started(PayActivity.class);
        assertEquals(3, pay.getInt("type"));
        assertEquals("12.00", pay.getString("money"));
        assertEquals(close.getPay_no(), pay.getString("pay_no"));
        // Only device_sn, money, pay_no and type are checked here, with no due_id.
        assertEquals("200101", pay.getString("device_sn"));
    }
}
