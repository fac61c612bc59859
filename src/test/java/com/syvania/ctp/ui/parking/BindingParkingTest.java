/*
 * Tests the standalone-lock binding screen along each of its three ways of getting a code, and
 * checks where each way leads. The first test has two simulated BLE devices advertise, then picks
 * the free one from the nearby list. The second test feeds a QR frame to the capture screen and
 * hands the capture screen's result back by hand. The third test types codes and reads the refusal
 * toasts. Request counts come from Backend.requests(), filtered by path suffix.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.ui.common.LoginActivity;
import com.syvania.qrcode.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Binding a standalone lock: a nearby ELP- lock, a scanned QR or a typed code, then the pairing screen. */
public class BindingParkingTest extends ParkingTestBase {

    /**
     * Requests are recorded as method, space, path (as in "GET app-api/alipay-prepay" in
     * DoorPayTest), so the leading space ties the suffix to the whole path.
     */
    private static long lookups() {
        return Backend.requests().stream().filter(r -> r.endsWith(" app-api/ble-device-standalone")).count();
    }

    /**
     * The list click and the QR scan are both checked through this one field.
     */
    private static String code(Activity screen) {
        return ((EditText) screen.findViewById(R.id.et_input_code)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aNearbyFreeLockWithARemarkGoesToPairing() {
        loginSeedUser();
        // Going by the assertions below, ICN0010 is listed as already bound and ICN0009 as free.
        BleDevice free = new BleDevice("E1:00:00:00:00:09", "ELP-ICN0009");
        BleDevice bound = new BleDevice("E1:00:00:00:00:10", "ELP-ICN0010");
        BindingParkingActivity screen = launch(BindingParkingActivity.class);
        // BleDevice.advertise only calls the LE scan callbacks registered at that moment, so the
        // devices advertise after the screen is launched and scanning.
        free.advertise();
        bound.advertise();
        ListView nearby = screen.findViewById(R.id.lv_offline_device);
        await("both locks listed", () -> nearby.getAdapter() != null && nearby.getAdapter().getCount() == 2);
        // populateItems lays out real row views, so getChildAt and the text search below can find
        // the rows.
        shadowOf(nearby).populateItems();

        // Rows are found by their text, because the test does not fix the order in which the two
        // devices are listed.
        int boundRow = shadowOf(nearby).findIndexOfItemContainingText("ICN0010");
        assertEquals("已绑定", ((TextView) nearby.getChildAt(boundRow).findViewById(R.id.tv_device_no)).getText().toString());
        // Clicking the bound row only shows a toast, and the code field is filled only by the
        // later click on the free row.
        shadowOf(nearby).performItemClick(boundRow);
        assertEquals("该单机锁已绑定", lastToast());
        shadowOf(nearby).performItemClick(shadowOf(nearby).findIndexOfItemContainingText("ICN0009"));
        assertEquals("ICN0009", code(screen));

        type(screen, R.id.et_input_remark, "家门口");
        // The first attempt has a remark but no password, so it is refused before the pairing
        // screen opens.
        click(screen, R.id.tv_binding);
        await("no password refused", () -> "请设置车位密码".equals(lastToast()));
        type(screen, R.id.et_input_pwd, "246813");
        click(screen, R.id.tv_binding);
        Intent pairing = startedAmong(BindingOfflineActivity.class);
        assertEquals("ICN0009", pairing.getStringExtra("device_sn"));
        assertEquals("家门口", pairing.getStringExtra("remark"));
        assertEquals("246813", pairing.getStringExtra("pwd"));
        // is_ble_scan is true here because the code came from the nearby list.
        assertTrue(pairing.getBooleanExtra("is_ble_scan", false));
    }

    @Test
    public void aScannedQrFillsTheCode() throws Exception {
        loginSeedUser();
        BindingParkingActivity screen = launch(BindingParkingActivity.class);
        click(screen, R.id.layout_scan);
        Intent scan = startedAmong(CaptureActivity.class);

        // The frame is set before the capture screen is built. Only the value of the lock
        // parameter, ICN0009, ends up in the code field.
        cameraSees("https://icnctp.example/bind?lock=ICN0009");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        await("the QR read", capture::isFinishing);
        // The capture screen's result code and intent are passed back to the binding screen by
        // hand.
        shadowOf(screen).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());

        assertEquals("ICN0009", code(screen));
    }

    @Test
    public void anEmptyUnknownOrBoundCodeIsRefusedAndLoggedOutGoesToLogin() {
        // This screen is launched before loginSeedUser, so tapping bind sends the user to login
        // before any code is checked.
        BindingParkingActivity loggedOut = launch(BindingParkingActivity.class);
        click(loggedOut, R.id.tv_binding);
        startedAmong(LoginActivity.class);

        loginSeedUser();
        BindingParkingActivity screen = launch(BindingParkingActivity.class);
        click(screen, R.id.tv_binding);
        assertEquals("请扫描或输入编码", lastToast());
        // An empty code is refused without any lookup request being made.
        assertEquals(0, lookups());

        type(screen, R.id.et_input_code, "ICN0010");
        click(screen, R.id.tv_binding);
        await("bound lock refused", () -> "该单机锁已绑定".equals(lastToast()));
        type(screen, R.id.et_input_code, "ICN9999");
        click(screen, R.id.tv_binding);
        await("unknown lock refused", () -> "未找到该单机锁".equals(lastToast()));
        // Neither refusal starts another screen.
        assertEquals(null, nextStarted());
    }
}
