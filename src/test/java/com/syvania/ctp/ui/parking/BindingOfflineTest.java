/*
 * Pairs a standalone lock over Bluetooth and checks the outcome. A lock that answers E1 is bound,
 * closes the binding screens and shows up in the offline list with its remark. A lock that answers
 * E0 is refused with a toast, and no update request is made.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.helper.DeviceHelper;

import org.junit.Test;

/** Pairing a standalone lock: the pairing command over Bluetooth, then app-api/device-standalone-update. */
public class BindingOfflineTest extends ParkingTestBase {

    /** What BindingParkingActivity hands on for a free lock. */
    private static Bundle pairing(String sn) {
        // The device number, password, remark and scan flag are what the pairing screen reads.
        Bundle b = new Bundle();
        b.putString("device_sn", sn);
        b.putString("pwd", "123456");
        b.putString("remark", "南门2号");
        b.putBoolean("is_ble_scan", true);
        return b;
    }

    @Test
    public void thePairedLockIsBoundAndListed() {
        loginSeedUser();
        // E1 is the lock's reply here; the refused test uses E0.
        BleDevice lock = new BleDevice("E1:00:00:00:00:09", "ELP-ICN0009").answer("E1");
        // The binding screen is launched first so the test can check that a successful pairing
        // finishes it too.
        BindingParkingActivity binding = launch(BindingParkingActivity.class);
        BindingOfflineActivity screen = launch(BindingOfflineActivity.class, pairing("ICN0009"));

        lock.advertise();
        // Runs the Bluetooth traffic between the app and the advertised lock; the screen finishes
        // afterwards.
        bluetoothExchange();
        await("bound", screen::isFinishing);

        // The lock must have received exactly the LP frame built with the password from the
        // bundle.
        assertEquals(DeviceHelper.frame("LP", "123456"), lock.received());
        assertEquals("绑定成功", lastToast());
        assertTrue(binding.isFinishing());
        OfflineLockActivity list = launch(OfflineLockActivity.class);
        ListView rows = list.findViewById(R.id.lv_offline_device);
        // The list ends with two entries, one of them the newly bound lock.
        await("the list", () -> rows.getAdapter().getCount() == 2);
        // The items must be populated before a row can be searched by its text.
        shadowOf(rows).populateItems();
        TextView memo = shadowOf(rows).findItemContainingText("ICN0009").findViewById(R.id.tv_device_name);
        // The remark given at pairing is shown as the device name.
        assertEquals("南门2号", memo.getText().toString());
    }

    @Test
    public void aRefusedPairingBindsNothing() {
        loginSeedUser();
        BleDevice lock = new BleDevice("E1:00:00:00:00:09", "ELP-ICN0009").answer("E0");
        BindingOfflineActivity screen = launch(BindingOfflineActivity.class, pairing("ICN0009"));

        lock.advertise();
        bluetoothExchange();
        await("refused", screen::isFinishing);

        assertEquals("绑定失败->签名认证失败", lastToast());
        // A refused pairing never reaches device-standalone-update.
        assertFalse(Backend.requests().stream().anyMatch(r -> r.endsWith("device-standalone-update")));
    }
}
