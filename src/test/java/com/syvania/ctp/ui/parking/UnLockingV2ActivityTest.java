/*
 * Checks the V2 berth lock. Opening requests a signed operation, finds the advertised lock, writes
 * the open frame and, on answer, records the order and marks the lock opened. A second screen with
 * close operate shows a different header, writes the close frame and releases the lock. With no
 * lock advertised, the scan must run out and fail with a toast.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.syvania.ctp.CTP;
import com.syvania.ctp.LockTestBase;
import com.syvania.ctp.backend.Backend;

import org.junit.Test;

import java.time.Duration;

public class UnLockingV2ActivityTest extends LockTestBase {

    private static Bundle extras(String sn, String operate) {
        Bundle b = new Bundle();
        b.putString("device_sn", sn);
        b.putBoolean("is_ble_scan", true);
        b.putString("operate", operate);
        return b;
    }

    @Test
    public void opensTheBerthLockFoundBySign() throws Exception {
        loginSeedUser();
        UnLockingV2Activity a = launch(UnLockingV2Activity.class, extras("200101", "open"));
        awaitRequest("api-v2/berthlock-operate", 1);
        advertise("C2:A0:00:00:00:01", "CTP-C2A0000001");
        String frame = lockAnswers("C2:A0:00:00:00:01", "E1");
        assertTrue(frame, frame.startsWith("$O2,10001,"));
        await("the lock's answer", a::isFinishing);
        assertEquals("开锁成功", lastToast());
        awaitRequest("app-api/order-add-device", 1);
        awaitRequest("app-api/device-upload", 1);
        awaitRequest("app-api/device-handle-report", 1);
        assertEquals(true, Backend.lock("200101").get("opened"));

        // The close runs as a new screen on the same lock, after the open has been recorded.
        UnLockingV2Activity close = launch(UnLockingV2Activity.class, extras("200101", "close"));
        assertEquals("结束", close.mTvHeaderTitle.getText().toString());
        frame = lockAnswers("C2:A0:00:00:00:01", "E1");
        assertTrue(frame, frame.startsWith("$C2,10001,"));
        await("the lock's answer", close::isFinishing);
        assertEquals("关锁成功", lastToast());
        // The count is cumulative, so the close adds the second order request.
        awaitRequest("app-api/order-add-device", 2);
        assertEquals("0", Backend.lock("200101").get("user_id"));
    }

    @Test
    public void aLockOutOfRangeFailsWhenTheScanRunsOut() {
        loginSeedUser();
        UnLockingV2Activity a = launch(UnLockingV2Activity.class, extras("200101", "open"));
        await("the scan to run out", () -> {
            // Each poll lets the main looper run for the full BLE wait, so the scan's time limit
            // passes within a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(CTP.BLE_WAIT_SECONDS));
            return a.isFinishing();
        });
        assertEquals("无法连接设备", lastToast());
    }
}
