package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.helper.BluetoothIntentService;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.widget.HorizontalListView;

import org.junit.Test;

import java.io.IOException;
import java.util.List;

public class ParkDetailActivityTest extends ParkingTestBase {

    private PlaneActivity plan;

    /** The detail of the dot at (x, y) on floor B1 of 科技园停车场, as the plan opens it. */
    private ParkDetailActivity space(float x, float y) throws IOException {
        loginSeedUser();
        bluetoothOn();
        plan = openPlan("1001");
        tapDot(planArrives(plan, x, y), x, y);
        return follow(nextStarted());
    }

    private static int shown(ParkDetailActivity space, int id) {
        return space.findViewById(id).getVisibility();
    }

    /** A free space: its data, collect and uncollect, unlock; on floor B2 one with a fee up front goes to paying. */
    @Test
    public void freeSpaceCollectsUnlocksOrPays() throws IOException {
        ParkDetailActivity space = space(110, 90);
        View root = space.getWindow().getDecorView();
        assertEquals("车位：B1-001", text(root, R.id.tv_parking_che_wei));
        assertEquals("车位锁编号：100101", text(root, R.id.tv_device_num));
        assertEquals("状态：临时", text(root, R.id.tv_park_status));
        assertEquals(View.VISIBLE, shown(space, R.id.tv_book));
        assertEquals(View.VISIBLE, shown(space, R.id.tv_unlock));
        assertEquals(View.GONE, shown(space, R.id.tv_unbook));
        assertEquals(View.GONE, shown(space, R.id.tv_finish));

        click(space, R.id.iv_park_collection);
        await("collected", () -> "收藏成功".equals(lastToast()));
        assertTrue(((List<?>) Backend.user(SEED_PHONE).get("collects")).contains("3001"));
        click(space, R.id.iv_park_collection);
        await("uncollected", () -> "已取消收藏".equals(lastToast()));
        assertFalse(((List<?>) Backend.user(SEED_PHONE).get("collects")).contains("3001"));

        click(space, R.id.tv_unlock);
        Intent open = awaitStarted();
        assertEquals(UnLockingV2Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("open", open.getStringExtra("operate"));

        HorizontalListView floors = plan.findViewById(R.id.recycler_floor);
        floors.performItemClick(floors.getChildAt(1), 1, 1);
        tapDot(planArrives(plan, 180, 230), 180, 230);
        ParkDetailActivity b2 = follow(nextStarted());
        click(b2, R.id.tv_unlock);
        Intent pay = awaitStarted();
        assertEquals(FeePayV2Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals("5.00", pay.getStringExtra("pay_money"));
    }

    /** A space booked by the user offers to cancel the booking, which frees it. */
    @Test
    public void bookedSpaceIsCancelled() throws IOException {
        RetrofitHelper.jsonApi().postDeviceBespeak(SEED_USER_ID, SEED_TOKEN, "3001", "粤B12345").toBlocking().first();
        ParkDetailActivity space = space(110, 90);
        assertEquals(View.VISIBLE, shown(space, R.id.tv_unbook));
        assertEquals(View.GONE, shown(space, R.id.tv_book));
        assertEquals(View.GONE, shown(space, R.id.tv_finish));
        click(space, R.id.tv_unbook);
        await("the sheet closes", space::isFinishing);
        assertEquals("0", Backend.lock("100101").get("user_id"));
    }

    /** A space in use: finish parking closes the lock over Bluetooth and goes on to settling. */
    @Test
    public void finishParkingClosesTheLockAndSettles() throws IOException {
        RetrofitHelper.jsonApi().postOrderAddDevice(SEED_USER_ID, SEED_TOKEN, "100101").toBlocking().first();
        ParkDetailActivity space = space(110, 90);
        assertEquals(View.VISIBLE, shown(space, R.id.tv_finish));
        assertEquals(View.GONE, shown(space, R.id.tv_unbook));
        // the phone hears the lock while the plan scans
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        await("the scan", () -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        BluetoothDevice lock = adapter.getRemoteDevice("C1:A0:00:00:00:01");
        shadowOf(lock).setName("CTP-C1A0000001");
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            callback.onLeScan(lock, -60, new byte[0]);
        }

        click(space, R.id.tv_finish);
        dialogOption(CONFIRM);
        Intent settle = awaitStarted();
        assertEquals(SettleActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals("100101", settle.getStringExtra("device_sn"));
        assertTrue(space.isFinishing());
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(BluetoothIntentService.class.getName(), command.getComponent().getClassName());
        assertEquals("C1:A0:00:00:00:01", command.getStringExtra("address"));
    }
}
