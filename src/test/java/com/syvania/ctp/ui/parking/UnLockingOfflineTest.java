/*
 * Checks standalone locks that open or close with a password over Bluetooth. The screen finds the
 * advertised lock, writes the command frame with the password and shows the lock's answer. The
 * outcome is reported with the device, action, result and, on failure, a trace starting with the
 * lock's answer.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.helper.DeviceHelper;

import org.junit.Test;

import java.util.Map;

/** Opening and closing a standalone lock: the password command over Bluetooth, the result shown and reported. */
public class UnLockingOfflineTest extends ParkingTestBase {

    private static Bundle lock(String sn, String pwd) {
        Bundle b = new Bundle();
        b.putString("device_sn", sn);
        b.putString("pwd", pwd);
        b.putBoolean("is_ble_scan", true);
        return b;
    }

    /**
     * Waits for a report request, then takes the last report recorded, on the assumption that it
     * is this one.
     */
    private static Map<String, Object> lastReport() {
        awaitRequest("app-api/device-handle-report", 1);
        return Backend.reports().get(Backend.reports().size() - 1);
    }

    @Test
    public void opensTheLockFoundNearbyWithItsPassword() {
        loginSeedUser();
        BleDevice lock = new BleDevice("E1:00:00:00:00:10", "ELP-ICN0010").answer("E1");
        UnLockingOfflineActivity screen = launch(UnLockingOfflineActivity.class, lock("ICN0010", "123456"));

        lock.advertise();
        bluetoothExchange();
        await("open answered", () -> screen.isFinishing());

        // The expected bytes are built with the app's own frame helper from the command code and
        // password, so the comparison is exact.
        assertEquals(DeviceHelper.frame("LO", "123456"), lock.received());
        assertEquals("开锁成功", lastToast());
        Map<String, Object> report = lastReport();
        assertEquals("ICN0010", report.get("device_sn"));
        assertEquals("open", report.get("action"));
        assertEquals("success", report.get("result"));
    }

    @Test
    public void closingRefusedWhileTheCarIsStillThere() {
        loginSeedUser();
        // The lock answers E3 here, which must make the close fail.
        BleDevice lock = new BleDevice("E1:00:00:00:00:10", "ELP-ICN0010").answer("E3");
        CloseOfflineActivity screen = launch(CloseOfflineActivity.class, lock("ICN0010", "123456"));

        lock.advertise();
        bluetoothExchange();
        await("close answered", () -> screen.isFinishing());

        assertEquals(DeviceHelper.frame("LC", "123456"), lock.received());
        assertEquals("关锁失败->车未驶离", lastToast());
        Map<String, Object> report = lastReport();
        assertEquals("close", report.get("action"));
        assertEquals("fail", report.get("result"));
        // The trace must begin with the lock's answer code.
        assertTrue(report.get("trace").toString().startsWith("E3"));
    }
}
