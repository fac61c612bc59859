/*
 * Tests auto-unlock on the home screen, using the LockTestBase helpers advertise and lockAnswers.
 * The user turns auto-unlock on through the API before the home screen starts. The test then waits
 * for api-v2/unlocks-auto and for a Bluetooth LE scan callback before any advertising. Only after
 * those waits can an advertised lock reach the scan.
 */
package com.syvania.ctp.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import com.syvania.ctp.LockTestBase;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.network.RetrofitHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Auto-unlock from the home screen: of the locks found over Bluetooth, the user's own is opened
 * unasked, another is left alone.
 */
public class AutoUnlockTest extends LockTestBase {

    @Test
    public void myLockInRangeIsOpenedAndItsOrderMade() throws Exception {
        loginSeedUser();
        // toBlocking().first() waits for the API reply, so the setting is in place before the home
        // screen is launched.
        RetrofitHelper.jsonApi().postUnlockAudoEdit(SEED_USER_ID, SEED_TOKEN).toBlocking().first();
        launch(MainActivity.class);
        awaitRequest("api-v2/unlocks-auto", 1);
        await("the scan for my locks", () -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        // A first lock is advertised, and the test waits for the api-v2/berthlocks-ble lookup
        // before the second one appears.
        advertise("C2:A0:00:00:00:01", "CTP-C2A0000001");
        awaitRequest("api-v2/berthlocks-ble", 1);
        advertise("C1:A0:00:00:00:03", "CTP-C1A0000003");
        // The frame the home screen sent to that lock after the lock answered with E1. It must be
        // an O2 open for the user 10001.
        String frame = lockAnswers("C1:A0:00:00:00:03", "E1");
        assertTrue(frame, frame.startsWith("$O2,10001,"));
        awaitRequest("app-api/order-add-device", 1);
        await("the lock in use", () -> Boolean.TRUE.equals(Backend.lock("100103").get("opened")));
        // Exactly one berthlock-operate request, and lock 200101 keeps user_id "0", so no other
        // lock was taken.
        assertEquals(1, Backend.requests().stream().filter(r -> r.endsWith("api-v2/berthlock-operate")).count());
        assertEquals("0", Backend.lock("200101").get("user_id"));
        // The thread must end by itself once its work is done.
        await("the auto-unlock thread ended", () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof MainActivity.AutoUnlockThread));
    }

    @Test
    public void closingTheHomeScreenEndsTheAutoUnlockThread() throws Exception {
        loginSeedUser();
        RetrofitHelper.jsonApi().postUnlockAudoEdit(SEED_USER_ID, SEED_TOKEN).toBlocking().first();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        awaitRequest("api-v2/unlocks-auto", 1);
        await("the scan for my locks", () -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        advertise("C1:A0:00:00:00:03", "CTP-C1A0000003");
        await("the auto-unlock thread", () -> home.get().mAutoUnlockThread != null);
        // The thread is held in a local before destroy, so the join has it whatever the field
        // holds afterwards.
        Thread worker = home.get().mAutoUnlockThread;
        home.pause().stop().destroy();
        // Waits up to five seconds; destroying the home screen must end the thread within that
        // time.
        worker.join(5000);
        assertFalse(worker.isAlive());
    }
}
