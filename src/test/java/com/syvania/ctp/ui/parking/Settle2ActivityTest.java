/*
 * Checks the screen that waits for a lock due to be paid before unlocking. It polls the due's info
 * on the computation scheduler. While the due is unpaid nothing starts and the screen stays open.
 * Once PaymentNotice.pay marks the pay number paid, the next poll starts UnLockingV2Activity to
 * open lock 100201, and the screen finishes.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.syvania.ctp.LockTestBase;
import com.syvania.ctp.backend.PaymentNotice;
import com.syvania.ctp.entity.BerthlockDueBean;
import com.syvania.ctp.network.RetrofitHelper;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class Settle2ActivityTest extends LockTestBase {

    @After
    public void realClock() {
        // Without the reset, the TestScheduler hook would outlive this test and freeze the timers
        // of later ones.
        RxJavaHooks.reset();
    }

    @Test
    public void waitsForThePaymentThenOpensTheLock() throws InterruptedException {
        TestScheduler clock = new TestScheduler();
        // Installed before launch, so the screen's poll timer runs on the test clock.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        loginSeedUser();
        BerthlockDueBean due = RetrofitHelper.jsonV2Api().berthlockDue(SEED_USER_ID, SEED_TOKEN, "100201", null)
                .toBlocking().first().getData();
        Bundle extras = new Bundle();
        extras.putString("due_id", due.getDue_id());
        extras.putString("device_sn", "100201");
        extras.putString("operate", "open");
        Settle2Activity a = launch(Settle2Activity.class, extras);
        // Five seconds brings the first poll, which shows up as one due-info request.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        awaitRequest("api-v2/berthlock-dueinfo", 1);
        // awaitRequest only sees the request leave; the pause and idle let the unpaid reply be
        // handled before checking that nothing started.
        Thread.sleep(500);
        idle();
        assertNull(nextStarted());
        assertFalse(a.isFinishing());

        assertTrue(PaymentNotice.pay(due.getPay_no()));
        // A further five seconds brings the next poll, which now sees the payment.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        Bundle unlocking = started(UnLockingV2Activity.class);
        assertEquals("100201", unlocking.getString("device_sn"));
        assertEquals("open", unlocking.getString("operate"));
        assertTrue(unlocking.getBoolean("is_ble_scan"));
        assertTrue(a.isFinishing());
    }
}
