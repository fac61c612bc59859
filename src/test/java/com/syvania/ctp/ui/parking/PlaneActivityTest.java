package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import com.syvania.ctp.R;
import com.syvania.ctp.widget.HorizontalListView;
import com.syvania.ctp.widget.largeView.LargeImageView;

import org.junit.Test;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class PlaneActivityTest extends ParkingTestBase {

    /** The lock named ble_name announces itself over Bluetooth at the given signal strength. */
    private static void heard(String mac, String bleName, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName("CTP-" + bleName);
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(device, rssi, new byte[0]);
        }
    }

    /** 科技园停车场's plan: floors, the plan with its dots, my position from the locks heard, a dot's detail. */
    @Test
    public void planShowsFloorsDotsAndMyPosition() throws IOException {
        loginSeedUser();
        bluetoothOn();
        // the page reads the scan after 10 s: its clock is the test's
        TestScheduler clock = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(s -> clock);
        PlaneActivity plan = openPlan("1001");
        View root = plan.getWindow().getDecorView();
        assertEquals("科技园停车场", text(root, R.id.tv_lot_name));
        assertEquals("收费标准：前15分钟免费，之后5元/小时", text(root, R.id.tv_lot_fee));
        assertEquals("车位：39/120", text(root, R.id.tv_lot_count));
        assertEquals("营业时间：00:00-24:00", text(root, R.id.tv_lot_time));
        HorizontalListView floors = plan.findViewById(R.id.recycler_floor);
        assertEquals(2, floors.getAdapter().getCount());
        assertEquals("B2层", text(floors.getChildAt(1), R.id.tv_floor_num));

        LargeImageView view = planArrives(plan, 240, 90);
        assertEquals("B1-002", view.findDotAt(view.toScreenX(240), view.toScreenY(90)).getDevice_name());

        // B1-001 is heard strongly, B1-002 weakly: my position lies between them, nearer B1-001
        await("the scan", () -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        heard("C1:A0:00:00:00:01", "C1A0000001", -60);
        heard("C1:A0:00:00:00:02", "C1A0000002", -75);
        await("my position", () -> {
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            return view.getMyLocation() != null;
        });
        float[] me = view.getMyLocation();
        assertTrue(me[0] > 110 && me[0] < 175);
        assertEquals(90, me[1], 0.01);

        // floor B2: its plan and its dot, which opens the space's detail
        floors.performItemClick(floors.getChildAt(1), 1, 1);
        idle();
        planArrives(plan, 180, 230);
        tapDot(view, 180, 230);
        Intent space = nextStarted();
        assertEquals(ParkDetailActivity.class.getName(), space.getComponent().getClassName());
        assertEquals("100201", space.getStringExtra("device_sn"));
        assertEquals("前15分钟免费，之后5元/小时", space.getStringExtra("lot_fee"));
        assertEquals("0", space.getStringExtra("device_user_id"));

        click(plan, R.id.tv_lot_navi);
        Intent navi = nextStarted();
        assertEquals(NaviMapActivity.class.getName(), navi.getComponent().getClassName());
        assertEquals(113.9530, navi.getDoubleExtra("endLong", 0), 1e-6);

        click(plan, R.id.tv_lot_detail);
        Intent lot = nextStarted();
        assertEquals(ParkingDetailActivty.class.getName(), lot.getComponent().getClassName());
        assertEquals("科技园停车场", lot.getStringExtra("park_name"));
    }
}
