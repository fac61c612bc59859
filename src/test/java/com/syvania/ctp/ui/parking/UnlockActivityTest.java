/*
 * Drives the unlock hub under Robolectric. One test opens it from the main screen's unlock button
 * and checks that a Bluetooth LE scan was registered. It then walks the three tab buttons,
 * checking the header title and pager page each sets, and posts an event string that must finish
 * the screen. The other test passes a device serial in the extras and picks the second dialog
 * option. It expects the unlocking screen to receive that serial with the BLE-scan flag set.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.syvania.ctp.LockTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.ui.common.MainActivity;

import org.junit.Test;
import org.simple.eventbus.EventBus;

public class UnlockActivityTest extends LockTestBase {

    @Test
    public void theHubOpensFromTheMapAndShowsItsThreeTabs() {
        loginSeedUser();
        click(launch(MainActivity.class), R.id.iv_home_unlock);
        UnlockActivity a = launch(UnlockActivity.class, started(UnlockActivity.class));
        TextView title = a.findViewById(R.id.tv_header_title);
        ViewPager pager = a.findViewById(R.id.vp_unlock);
        assertEquals("选择车位锁", title.getText().toString());
        // The shadow adapter records registered LE scan callbacks, so a non-empty list shows a
        // scan was started when the hub opened.
        assertFalse(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        click(a, R.id.layout_scan);
        assertEquals("扫一扫", title.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        click(a, R.id.layout_usual_parking);
        assertEquals("常用车位", title.getText().toString());
        assertEquals(2, pager.getCurrentItem());
        // The pager pages are input code 0, scan 1 and usual parking 2; returning to page 0
        // restores the hub's opening title.
        click(a, R.id.layout_input_code);
        assertEquals("选择车位锁", title.getText().toString());
        assertEquals(0, pager.getCurrentItem());
        EventBus.getDefault().post("unlock_success");
        assertTrue(a.isFinishing());
    }

    @Test
    public void aLockInUseIsOfferedForUnlockingFirst() {
        loginSeedUser();
        Bundle extras = new Bundle();
        extras.putString("device_sn", "100101");
        launch(UnlockActivity.class, extras);
        dialogOption(R.id.tv_dialog_option2);
        Bundle unlocking = started(UnLockingActivity.class);
        assertEquals("100101", unlocking.getString("device_sn"));
        assertTrue(unlocking.getBoolean("is_ble_scan"));
    }
}
