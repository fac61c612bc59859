/*
 * Drives the home map's lot popup under Robolectric through ParkingTestBase helpers. A test logs
 * in the seed user, turns Bluetooth on, opens the home screen at a coordinate and taps a lot's
 * marker, then works the popup's lock list. Each check reads the popup's views, the last toast,
 * the activity an action started, or the state kept by the Backend and collects(). lot() opens the
 * home screen once per test, and later marker taps reuse it, so every step within a test shares
 * one MainActivity.
 */
package com.syvania.ctp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.entity.IndexBean;
import com.syvania.ctp.ui.common.MainActivity;
import com.syvania.ctp.ui.parking.BerthLockBookActivity;
import com.syvania.ctp.ui.parking.FeePayV2Activity;
import com.syvania.ctp.ui.parking.NaviMapActivity;
import com.syvania.ctp.ui.parking.ParkingDetailActivty;
import com.syvania.ctp.ui.parking.ParkingTestBase;
import com.syvania.ctp.ui.parking.PlaneActivity;
import com.syvania.ctp.ui.parking.UnLockingV2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class TakeMainLotWinTest extends ParkingTestBase {

    /**
     * The first lot() call sets this. JUnit 4 builds a new instance for each test, so it starts
     * null in every test.
     */
    private MainActivity main;

    /** Home map near 海岸城 → the lot's marker; returns its popup's list of locks. */
    private ListView lot(String parkId) {
        if (main == null) {
            loginSeedUser();
            bluetoothOn();
            main = home(22.5170, 113.9360);
        }
        tapMarker(main, o -> o instanceof IndexBean.ParkListBean && parkId.equals(((IndexBean.ParkListBean) o).getPark_id()));
        return awaitLotPopup().getContentView().findViewById(R.id.lv_parking);
    }

    /** A lot without a plan: the popup shows the lot and its locks, collects one, and leads on. */
    @Test
    public void popupShowsTheLotAndLeadsOn() {
        ListView locks = lot("1002");
        // Held so the last step can check that leading on closed this very popup.
        PopupWindow popup = popup();
        View pop = popup.getContentView();
        assertEquals("海岸城停车场", text(pop, R.id.tv_lot_name));
        assertEquals("车位：0/60", text(pop, R.id.tv_lot_count));
        assertEquals("收费标准：前30分钟免费，之后6元/小时", text(pop, R.id.tv_lot_fee));
        assertEquals(3, locks.getAdapter().getCount());
        // Row 0 can be both unlocked and booked, while row 1 shows no book button, so the buttons
        // follow each lock's state.
        View first = row(locks, 0);
        assertEquals("车位锁编号：200101", text(first, R.id.tv_parking_num));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_parking_unlock).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_parking_book).getVisibility());
        assertEquals(View.GONE, row(locks, 1).findViewById(R.id.iv_parking_book).getVisibility());

        click(first.findViewById(R.id.iv_collection));
        await("collected", () -> "收藏成功".equals(lastToast()));
        assertTrue(collects().contains("3005"));
        ((BaseAdapter) locks.getAdapter()).notifyDataSetChanged(); // bound again, as when scrolled back to
        // The row is fetched again after the rebind, and a second tap must now uncollect, so the
        // collected state survives rebinding.
        first = row(locks, 0);
        click(first.findViewById(R.id.iv_collection));
        await("uncollected", () -> "取消收藏".equals(lastToast()));
        assertFalse(collects().contains("3005"));

        click(pop.findViewById(R.id.tv_lot_navi));
        Intent navi = started(NaviMapActivity.class);
        // beginLan and endLong both equal the coordinates that lot() opened the home screen at.
        assertEquals(22.517, navi.getDoubleExtra("beginLan", 0), 1e-6);
        assertEquals(113.936, navi.getDoubleExtra("endLong", 0), 1e-6);
        click(pop.findViewById(R.id.layout_switch_pingmian));
        assertEquals("1002", started(PlaneActivity.class).getStringExtra("park_id"));
        click(pop.findViewById(R.id.tv_lot_detail));
        assertEquals("1002", started(ParkingDetailActivty.class).getStringExtra("park_id"));
        assertFalse(popup.isShowing());
    }

    /** A lock row: a bookable one is booked, then opened by its holder; one with a fee up front goes to paying. */
    @Test
    public void lockRowBooksUnlocksOrPaysByItsState() {
        ListView locks = lot("1002");
        View first = row(locks, 0);
        click(first.findViewById(R.id.iv_parking_book));
        // Picking the first car must leave the booking page finishing before the confirmation is
        // answered.
        assertTrue(bookWithFirstCar().isFinishing());
        dialogOption(CONFIRM);
        await("the booking", () -> "预约成功，请在15分钟内到达".equals(lastToast()));
        assertEquals(true, Backend.lock("200101").get("booked"));
        // The same row view, not a fresh one, loses its book button once the booking succeeds.
        assertEquals(View.GONE, first.findViewById(R.id.iv_parking_book).getVisibility());

        // A fresh row is fetched for the unlock, which starts the opening screen for the booked
        // lock.
        click(row(locks, 0).findViewById(R.id.tv_parking_unlock));
        Intent open = awaitStarted(UnLockingV2Activity.class);
        assertEquals("200101", open.getStringExtra("device_sn"));
        assertEquals("open", open.getStringExtra("operate"));

        // 科技园 has a plan: its marker opens the plan, whose list button brings back the lot popup
        tapMarker(main, o -> o instanceof IndexBean.ParkListBean && "1001".equals(((IndexBean.ParkListBean) o).getPark_id()));
        // Unlike lot 1002, this marker starts PlaneActivity instead of showing a popup.
        assertEquals("1001", awaitStarted(PlaneActivity.class).getStringExtra("park_id"));
        click(openPlan("1001"), R.id.tv_change_list);
        locks = awaitLotPopup().getContentView().findViewById(R.id.lv_parking);
        // Rows are matched by name, not position; if no row is named B2-001, nothing is clicked.
        for (int i = 0; i < locks.getAdapter().getCount(); i++) {
            if (text(row(locks, i), R.id.tv_parking_name).equals("B2-001")) {
                click(row(locks, i).findViewById(R.id.tv_parking_unlock));
            }
        }
        // The B2-001 lock asks for a fee before opening, so its unlock leads to paying 5.00 rather
        // than to unlocking.
        assertEquals("5.00", awaitStarted(FeePayV2Activity.class).getStringExtra("pay_money"));
    }

    /** A lot popup closed by a tap beside it, after its booking page was left, takes no part in a later booking. */
    @Test
    public void aClosedPopupTakesNoLaterBooking() {
        ListView locks = lot("1002");
        PopupWindow closed = popup();
        // The book tap starts the booking page from this first popup, which is then closed by a
        // tap beside it.
        click(row(locks, 0).findViewById(R.id.iv_parking_book));
        started(BerthLockBookActivity.class);
        tapOutside(closed);
        assertFalse(closed.isShowing());

        tapMarker(main, o -> o instanceof IndexBean.ParkListBean && "1002".equals(((IndexBean.ParkListBean) o).getPark_id()));
        // Waits until popup() hands back a new popup object, not the closed one.
        await("a new lot popup", () -> popup() != closed);
        locks = awaitLotPopup().getContentView().findViewById(R.id.lv_parking);
        click(row(locks, 0).findViewById(R.id.iv_parking_book));
        // Counting the shown dialogs first means the booking must add exactly one; a second dialog
        // from the closed popup would fail the check.
        int shown = ShadowDialog.getShownDialogs().size();
        bookWithFirstCar();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }
}
