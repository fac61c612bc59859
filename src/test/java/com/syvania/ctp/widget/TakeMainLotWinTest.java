package com.syvania.ctp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.Predicate;

public class TakeMainLotWinTest extends ParkingTestBase {

    private static Predicate<Object> park(String id) {
        return o -> o instanceof IndexBean.ParkListBean && id.equals(((IndexBean.ParkListBean) o).getPark_id());
    }

    /** Home map → a lot without a plan: its popup shows the lot and its locks, and leads on. */
    @Test
    public void popupShowsTheLotAndLeadsOn() {
        loginSeedUser();
        bluetoothOn();
        MainActivity main = home(22.5170, 113.9360);
        tapMarker(main, park("1002"));
        PopupWindow popup = awaitLotPopup();
        View pop = popup.getContentView();
        assertEquals("海岸城停车场", text(pop, R.id.tv_lot_name));
        assertEquals("车位：0/60", text(pop, R.id.tv_lot_count));
        assertEquals("收费标准：前30分钟免费，之后6元/小时", text(pop, R.id.tv_lot_fee));
        ListView locks = pop.findViewById(R.id.lv_parking);
        assertEquals(2, locks.getAdapter().getCount());
        View first = row(locks, 0);
        assertEquals("车位锁编号：200101", text(first, R.id.tv_parking_num));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_parking_unlock).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_parking_book).getVisibility());
        assertEquals(View.GONE, row(locks, 1).findViewById(R.id.iv_parking_book).getVisibility());

        click(pop.findViewById(R.id.tv_lot_navi));
        Intent navi = nextStarted();
        assertEquals(NaviMapActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(22.517, navi.getDoubleExtra("beginLan", 0), 1e-6);
        assertEquals(113.936, navi.getDoubleExtra("endLong", 0), 1e-6);

        click(pop.findViewById(R.id.layout_switch_pingmian));
        Intent plan = nextStarted();
        assertEquals(PlaneActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("1002", plan.getStringExtra("park_id"));

        click(pop.findViewById(R.id.tv_lot_detail));
        Intent detail = nextStarted();
        assertEquals(ParkingDetailActivty.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("park_id"));
        assertFalse(popup.isShowing());
    }

    /** A lock row: a free lock opens, a lock with a fee up front goes to paying, a bookable one is booked. */
    @Test
    public void lockRowUnlocksPaysOrBooksByItsState() {
        loginSeedUser();
        bluetoothOn();
        MainActivity main = home(22.5170, 113.9360);
        tapMarker(main, park("1002"));
        ListView locks = awaitLotPopup().getContentView().findViewById(R.id.lv_parking);

        // book A-01 with the user's car
        View first = row(locks, 0);
        click(first.findViewById(R.id.iv_parking_book));
        BerthLockBookActivity book = bookWithFirstCar(nextStarted());
        assertTrue(book.isFinishing());
        dialogOption(CONFIRM);
        await("the booking", () -> "预约成功，请在15分钟内到达".equals(lastToast()));
        assertEquals(true, Backend.lock("200101").get("booked"));
        assertEquals(View.GONE, first.findViewById(R.id.iv_parking_book).getVisibility());

        // the booked lock is opened by its holder
        click(row(locks, 0).findViewById(R.id.tv_parking_unlock));
        Intent open = awaitStarted();
        assertEquals(UnLockingV2Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("200101", open.getStringExtra("device_sn"));
        assertEquals("open", open.getStringExtra("operate"));

        // park 1001 has a plan: its list comes back from the plan page; B2-001 asks 5 元 up front
        tapMarker(main, park("1001"));
        Intent planIntent = awaitStarted();
        ActivityController<PlaneActivity> plan = Robolectric.buildActivity(PlaneActivity.class, planIntent).setup();
        click(plan.get(), R.id.tv_change_list);
        plan.pause().stop().destroy();
        locks = awaitLotPopup().getContentView().findViewById(R.id.lv_parking);
        int b2 = -1;
        for (int i = 0; i < locks.getAdapter().getCount(); i++) {
            if (text(row(locks, i), R.id.tv_parking_name).equals("B2-001")) {
                b2 = i;
            }
        }
        click(row(locks, b2).findViewById(R.id.tv_parking_unlock));
        Intent pay = awaitStarted();
        assertEquals(FeePayV2Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals("5.00", pay.getStringExtra("pay_money"));
    }
}
