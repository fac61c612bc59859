/*
 * Drives the street lock's popup on the home map under Robolectric through ParkingTestBase
 * helpers. Each lockPopup() call logs in, turns Bluetooth on, opens the home screen on 桂庙路 and
 * taps lock 900001's marker. Tests then check the popup's text, the toasts, the activities its
 * buttons start and the booked flag the Backend keeps for the lock.
 */
package com.syvania.ctp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.entity.IndexBean;
import com.syvania.ctp.ui.parking.ParkingInfoErrorActivity;
import com.syvania.ctp.ui.parking.ParkingTestBase;
import com.syvania.ctp.ui.parking.UnLockingActivity;
import com.syvania.ctp.ui.person.CurrentOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TakeMainParkingWinTest extends ParkingTestBase {

    /** Home map on 桂庙路 → the street lock's marker; returns its popup with the lock's data in. */
    private PopupWindow lockPopup() {
        loginSeedUser();
        bluetoothOn();
        tapMarker(home(22.5300, 113.9420), o -> o instanceof IndexBean.DeviceListBean
                && "900001".equals(((IndexBean.DeviceListBean) o).getDevice_sn()));
        PopupWindow popup = popup();
        // Waits for a non-empty name, so the checks never read the popup before the lock's details
        // reach it.
        await("the lock's data", () -> !text(popup.getContentView(), R.id.tv_parking_name).isEmpty());
        return popup;
    }

    /** The lock's data, collect and uncollect, unlock, report wrong information. */
    @Test
    public void popupShowsTheLockAndLeadsOn() {
        View pop = lockPopup().getContentView();
        assertEquals("桂庙路-01", text(pop, R.id.tv_parking_name));
        assertEquals("车位锁编号：900001", text(pop, R.id.tv_parking_num));
        assertEquals("收费标准：前15分钟免费，之后3元/小时", text(pop, R.id.tv_parking_fee));
        assertEquals("广东省深圳市南山区桂庙路路边停车位", text(pop, R.id.tv_parking_address));
        assertEquals("开锁", text(pop, R.id.tv_parking_unlock));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tv_parking_book).getVisibility());

        // Both taps hit the same view without a rebind, so the button alone must switch between
        // collecting and uncollecting.
        click(pop.findViewById(R.id.iv_collection));
        await("collected", () -> "收藏成功".equals(lastToast()));
        assertTrue(collects().contains("3007"));
        click(pop.findViewById(R.id.iv_collection));
        await("uncollected", () -> "取消收藏".equals(lastToast()));
        assertFalse(collects().contains("3007"));

        // Unlock and the error report both start their screens with the lock's device_sn.
        click(pop.findViewById(R.id.tv_parking_unlock));
        assertEquals("900001", started(UnLockingActivity.class).getStringExtra("device_sn"));
        click(pop.findViewById(R.id.iv_info_error));
        assertEquals("900001", started(ParkingInfoErrorActivity.class).getStringExtra("device_sn"));
    }

    /** Book: the booking page, a plate, the confirmation, app-api/device-bespeak, then the order screen; a new popup cancels it. */
    @Test
    public void bookingLeadsToTheOrder() {
        PopupWindow popup = lockPopup();
        click(popup.getContentView().findViewById(R.id.tv_parking_book));
        bookWithFirstCar();
        dialogOption(CONFIRM);
        // The order screen is awaited with isBack true, and the booking closes the popup it came
        // from.
        assertTrue(awaitStarted(CurrentOrderActivity.class).getBooleanExtra("isBack", false));
        assertFalse(popup.isShowing());
        assertEquals(true, Backend.lock("900001").get("booked"));

        // A fresh popup for the now booked lock offers to cancel. Its tap must put the button back
        // to 预约, show the toast and clear booked in the Backend.
        View pop = lockPopup().getContentView();
        assertEquals("取消预约", text(pop, R.id.tv_parking_book));
        click(pop.findViewById(R.id.tv_parking_book));
        await("the booking cancelled", () -> "预约".equals(text(pop, R.id.tv_parking_book)));
        assertEquals("已取消预约", lastToast());
        assertEquals(false, Backend.lock("900001").get("booked"));
    }

    /** A popup closed by a tap beside it takes no part in a booking made from a later one. */
    @Test
    public void aClosedPopupTakesNoLaterBooking() {
        // Each lockPopup() call taps the marker anew, so closed and popup are two distinct popups
        // of the same lock.
        PopupWindow closed = lockPopup();
        tapOutside(closed);
        assertFalse(closed.isShowing());
        PopupWindow popup = lockPopup();
        click(popup.getContentView().findViewById(R.id.tv_parking_book));
        // Counting the shown dialogs first means the booking must add exactly one; a dialog from
        // the closed popup as well would fail the check.
        int shown = ShadowDialog.getShownDialogs().size();
        bookWithFirstCar();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }
}
