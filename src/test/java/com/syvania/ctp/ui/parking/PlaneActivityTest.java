/*
 * Walks lot 1001's plan screen: the lot header, the floor strip, dots on the plan image, the
 * user's position worked out from lock signal strengths, a dot's detail screen, navigation and the
 * lot detail. The computation scheduler is swapped for a TestScheduler, so the page's delayed scan
 * read happens only when the test moves that clock.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.HorizontalListView;
import com.syvania.ctp.widget.largeView.LargeImageView;

import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class PlaneActivityTest extends ParkingTestBase {

    /** 科技园's plan: floors, the plan with its dots, my position from the locks heard, a dot's detail, navigation, the lot. */
    @Test
    public void planShowsFloorsDotsAndMyPosition() throws IOException {
        loginSeedUser();
        bluetoothOn();
        // the page reads its scan 10 s after starting it: that clock is the test's
        TestScheduler clock = new TestScheduler();
        // RxJava consults this hook when a computation scheduler is requested, so it has to be
        // installed before openPlan starts the page's timer.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        PlaneActivity plan = openPlan("1001");
        assertEquals("科技园停车场", text(plan, R.id.tv_lot_name));
        assertEquals("收费标准：前15分钟免费，之后5元/小时", text(plan, R.id.tv_lot_fee));
        assertEquals("车位：39/120", text(plan, R.id.tv_lot_count));
        assertEquals("营业时间：00:00-24:00", text(plan, R.id.tv_lot_time));
        HorizontalListView floors = plan.findViewById(R.id.recycler_floor);
        assertEquals(2, floors.getAdapter().getCount());
        assertEquals("B2层", text(floors.getChildAt(1), R.id.tv_floor_num));

        LargeImageView view = planArrives(plan, 240, 90);
        // toScreenX and toScreenY map plan coordinates to screen ones, so the dot lookup is
        // checked in the plan's own units.
        assertEquals("B1-002", view.findDotAt(view.toScreenX(240), view.toScreenY(90)).getDevice_name());
        // B1-001 (x 110) is heard strongly, B1-002 (x 240) weakly: I am between them, nearer B1-001
        heard("C1:A0:00:00:00:01", "C1A0000001", -60);
        heard("C1:A0:00:00:00:02", "C1A0000002", -75);
        // Each poll moves the clock a further 10 s, so retries keep firing the delayed read until
        // a position appears.
        await("my position", () -> {
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            return view.getMyLocation() != null;
        });
        float[] me = view.getMyLocation();
        // 175 is the midpoint of 110 and 240; the stronger -60 signal of B1-001 must pull x below
        // it, and no further than B1-001 itself.
        assertTrue(me[0] > 110 && me[0] < 175);
        assertEquals(90, me[1], 0.01);

        // Picking item 1, the B2 floor, loads that floor's plan, whose dot at (180, 230) must open
        // lock 100201.
        floors.performItemClick(floors.getChildAt(1), 1, 1);
        tapDot(planArrives(plan, 180, 230), 180, 230);
        Intent space = started(ParkDetailActivity.class);
        assertEquals("100201", space.getStringExtra("device_sn"));
        assertEquals("前15分钟免费，之后5元/小时", space.getStringExtra("lot_fee"));

        click(plan, R.id.tv_lot_navi);
        assertEquals(113.9530, started(NaviMapActivity.class).getDoubleExtra("endLong", 0), 1e-6);
        click(plan, R.id.tv_lot_detail);
        assertEquals("科技园停车场", started(ParkingDetailActivty.class).getStringExtra("park_name"));
    }
}
