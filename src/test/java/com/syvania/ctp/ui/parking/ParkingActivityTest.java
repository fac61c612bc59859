/*
 * Launches the parking screens directly with bundles of extras and checks what each one shows and
 * where its buttons lead, with the seed user logged in. Order bundles pair an order id with device
 * 3001. For ParkingActivity and ParkingCostActivity, SettleActivityTest.parkedFor(30) supplies the
 * order id. The booking test takes its id from the due_id of lock 200101 after booking device
 * 3005. Bluetooth state, advertisements and lock answers are driven through Robolectric shadows
 * and the base class's helpers.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.view.View;

import com.syvania.ctp.LockTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.network.RetrofitHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The parking screens nothing in the app starts: opened with their extras, their buttons work. */
public class ParkingActivityTest extends LockTestBase {

    /**
     * device_id is fixed at 3001 for every bundle built here; only the order id varies.
     */
    private static Bundle order(String orderId) {
        Bundle b = new Bundle();
        b.putString("order_id", orderId);
        b.putString("device_id", "3001");
        return b;
    }

    @Test
    public void parkingShowsTheOrderAndFinishesByClosingTheLock() throws Exception {
        loginSeedUser();
        ParkingActivity a = launch(ParkingActivity.class, order(SettleActivityTest.parkedFor(30)));
        // The money text is awaited because the order loads after launch; the other fields are
        // read directly once it has arrived.
        await("the order", () -> text(a, R.id.tv_money).equals("¥5.00"));
        assertEquals("科技园停车场", text(a, R.id.tv_park_name));
        assertEquals("B1-001", text(a, R.id.tv_park_device));
        assertEquals("请关锁结束", text(a, R.id.tv_finish));
        // With Bluetooth on but no lock advertising, confirming the finish ends in the not-found
        // toast.
        click(a, R.id.tv_finish);
        dialogOption(R.id.tv_dialog_option2);
        awaitToast("未发现该蓝牙设备");

        // With the adapter switched off, the same confirmation turns Bluetooth back on, as the
        // next assertion checks.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(a, R.id.tv_finish);
        dialogOption(R.id.tv_dialog_option2);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        // The lock now advertises under its CTP- prefixed name, so the third confirmation finds
        // it, starts SettleActivity with device_sn 100101 and closes the screen.
        advertise("C1:A0:00:00:00:01", "CTP-C1A0000001");
        click(a, R.id.tv_finish);
        dialogOption(R.id.tv_dialog_option2);
        assertEquals("100101", started(SettleActivity.class).getString("device_sn"));
        assertTrue(lockAnswers("C1:A0:00:00:00:01", "E1").startsWith("$C1,10001,"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aBookingIsUnlockedOrCancelled() {
        loginSeedUser();
        RetrofitHelper.jsonApi().postDeviceBespeak(SEED_USER_ID, SEED_TOKEN, "3005", "粤B12345").toBlocking().first();
        // Booking device 3005 stores a due_id on lock 200101, and that id is passed to the dialog
        // as its order_id.
        Bundle booking = order((String) Backend.lock("200101").get("due_id"));
        BookOrderDialog a = launch(BookOrderDialog.class, booking);
        await("the booking", () -> text(a, R.id.tv_device_num).equals("车位锁编号：200101"));
        assertEquals("预约车位：A-01", text(a, R.id.tv_book_device));
        click(a, R.id.tv_unlock);
        // Unlocking goes straight to UnLockingActivity with the lock number as device_sn, and the
        // dialog closes.
        Bundle unlocking = started(UnLockingActivity.class);
        assertEquals("200101", unlocking.getString("device_sn"));
        assertTrue(a.isFinishing());

        // A fresh dialog is launched for the same booking because the first one has finished.
        BookOrderDialog b = launch(BookOrderDialog.class, booking);
        await("the booking", () -> text(b, R.id.tv_device_num).equals("车位锁编号：200101"));
        click(b, R.id.tv_cancel_order);
        dialogOption(R.id.tv_dialog_option2);
        awaitToast("已取消预约");
        assertTrue(b.isFinishing());
        // Cancelling frees the lock on the server: its user_id returns to 0.
        assertEquals("0", Backend.lock("200101").get("user_id"));
    }

    @Test
    public void theCostAndFinishedScreensOpen() throws Exception {
        loginSeedUser();
        ParkingCostActivity a = launch(ParkingCostActivity.class, order(SettleActivityTest.parkedFor(30)));
        assertEquals("停车详情", text(a, R.id.tv_header_title));
        // awaitRequest waits for the order-info request; the sleep and idle let its answer be
        // handled, so the null toast shows that no error was raised.
        awaitRequest("app-api/device-order-info", 1);
        Thread.sleep(300);
        idle();
        assertNull(lastToast());
        click(a, R.id.tv_finish);
        // tv_finish only opens a dialog here; option 2 dismisses it, and the back button is what
        // finishes the screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        dialogOption(R.id.tv_dialog_option2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(a, R.id.iv_header_back);
        assertTrue(a.isFinishing());

        // ParkingFinishDialog is launched without extras, and the check is only that it stays open
        // with a visible window.
        ParkingFinishDialog done = launch(ParkingFinishDialog.class);
        assertFalse(done.isFinishing());
        assertEquals(View.VISIBLE, done.getWindow().getDecorView().getVisibility());
    }
}
