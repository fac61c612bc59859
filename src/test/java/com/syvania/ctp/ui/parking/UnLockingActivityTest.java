/*
 * Checks a V1 lock's open path. The screen asks the backend for signed parameters, finds the
 * advertised lock, writes the open frame and waits for the answer. Success must finish the screen
 * and be followed by order, upload and report requests that mark the lock opened. A silent lock
 * must time out, show the failure and report it.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.syvania.ctp.LockTestBase;
import com.syvania.ctp.backend.Backend;

import org.junit.Test;

import java.util.Map;

public class UnLockingActivityTest extends LockTestBase {

    private static Bundle extras(String sn) {
        Bundle b = new Bundle();
        b.putString("device_sn", sn);
        b.putBoolean("is_ble_scan", true);
        return b;
    }

    /**
     * Walks every report and keeps the last one of the given kind, so a later report overrides an
     * earlier one; if none matches it returns null.
     */
    private static Map<String, Object> lastReport(String kind) {
        Map<String, Object> last = null;
        for (Map<String, Object> r : Backend.reports()) {
            if (kind.equals(r.get("kind"))) {
                last = r;
            }
        }
        return last;
    }

    @Test
    public void opensAV1LockWithTheSignedParameters() throws Exception {
        loginSeedUser();
        UnLockingActivity a = launch(UnLockingActivity.class, extras("100101"));
        // The device-open request must complete before the lock is advertised, so the screen
        // already holds the signed parameters it sends.
        awaitRequest("app-api/device-open", 1);
        advertise("C1:A0:00:00:00:01", "CTP-C1A0000001");
        String frame = lockAnswers("C1:A0:00:00:00:01", "E1");
        // The frame must match this exact shape: the prefix, two numeric fields, a word field,
        // then an asterisk, two uppercase hex digits and a newline.
        assertTrue(frame, frame.matches("\\$O1,10001,\\d+,\\d+,\\w+\\*[0-9A-F]{2}\n"));
        await("the lock's answer", a::isFinishing);
        assertEquals("开锁成功", lastToast());
        // These three follow-up requests are awaited in the order the test expects them.
        awaitRequest("app-api/order-add-device", 1);
        awaitRequest("app-api/device-upload", 1);
        awaitRequest("app-api/device-handle-report", 1);
        assertEquals("E1", lastReport("device-upload").get("status_str"));
        assertEquals("success", lastReport("device-handle-report").get("result"));
        assertEquals(true, Backend.lock("100101").get("opened"));
    }

    @Test
    public void aLockThatDoesNotAnswerInTimeFailsVisibly() throws Exception {
        loginSeedUser();
        UnLockingActivity a = launch(UnLockingActivity.class, extras("100101"));
        awaitRequest("app-api/device-open", 1);
        advertise("C1:A0:00:00:00:01", "CTP-C1A0000001");
        // A null answer keeps the lock silent, leaving the screen to its own timeout.
        lockAnswers("C1:A0:00:00:00:01", null);
        // Twelve seconds allows for that timeout, which is longer than the default wait.
        waitFor("the lock's silence to time out", 12000, a::isFinishing);
        assertEquals("开锁失败->蓝牙通信超时", lastToast());
        awaitRequest("app-api/device-handle-report", 1);
        assertEquals("fail", lastReport("device-handle-report").get("result"));
        assertEquals(false, Backend.lock("100101").get("opened"));
    }
}
