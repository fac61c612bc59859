/*
 * Exercises the space detail sheet that a floor-plan dot opens. spaceB1001 logs in, turns
 * Bluetooth on, opens the plan of park 1001 and follows the ParkDetailActivity intent started by
 * tapping the dot at plan point (110, 90). Each test first sets the space's server state through
 * the Retrofit API: nothing, a booking, or an open lock with an order. It then reads the buttons
 * the sheet shows through offered and checks where each action leads.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.helper.BluetoothIntentService;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.widget.HorizontalListView;

import org.junit.Test;

import java.io.IOException;

public class ParkDetailActivityTest extends ParkingTestBase {

    /**
     * Kept so that freeSpaceCollectsUnlocksOrPays can switch floors on the same plan after the
     * first sheet is open.
     */
    private PlaneActivity plan;

    /** The detail of dot B1-001 on the plan of 科技园, as the plan opens it. */
    private ParkDetailActivity spaceB1001() throws IOException {
        loginSeedUser();
        bluetoothOn();
        plan = openPlan("1001");
        tapDot(planArrives(plan, 110, 90), 110, 90);
        // started asserts that the next activity is a ParkDetailActivity, and follow builds it
        // from that intent so the sheet reads the extras the plan passed.
        return follow(started(ParkDetailActivity.class));
    }

    /** Which of book, cancel, unlock, finish the sheet offers. */
    private static String offered(ParkDetailActivity space) {
        // Encodes visibility as four digits in the order book, cancel, unlock, finish; for
        // example, 1010 means book and unlock are shown while cancel and finish are hidden.
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.tv_book, R.id.tv_unbook, R.id.tv_unlock, R.id.tv_finish}) {
            shown.append(space.findViewById(id).getVisibility() == View.VISIBLE ? "1" : "0");
        }
        return shown.toString();
    }

    /** A free space: its data, collect and uncollect, unlock; on floor B2 one with a fee up front goes to paying. */
    @Test
    public void freeSpaceCollectsUnlocksOrPays() throws IOException {
        ParkDetailActivity space = spaceB1001();
        assertEquals("车位：B1-001", text(space, R.id.tv_parking_che_wei));
        assertEquals("车位锁编号：100101", text(space, R.id.tv_device_num));
        assertEquals("状态：临时", text(space, R.id.tv_park_status));
        assertEquals("1010", offered(space));

        click(space, R.id.iv_park_collection);
        await("collected", () -> "收藏成功".equals(lastToast()));
        // collects() reads the seed user's record on the server, so the toggle is checked on the
        // backend and not only through the toast.
        assertTrue(collects().contains("3001"));
        click(space, R.id.iv_park_collection);
        await("uncollected", () -> "已取消收藏".equals(lastToast()));
        assertFalse(collects().contains("3001"));

        click(space, R.id.tv_unlock);
        // The sheet starts UnLockingV2Activity asynchronously, so the test waits for it; the
        // operate extra must be open.
        assertEquals("open", awaitStarted(UnLockingV2Activity.class).getStringExtra("operate"));

        HorizontalListView floors = plan.findViewById(R.id.recycler_floor);
        // Selects the floor entry at position 1 on the plan kept from spaceB1001; planArrives then
        // waits until that floor's dot at (180, 230) exists.
        floors.performItemClick(floors.getChildAt(1), 1, 1);
        tapDot(planArrives(plan, 180, 230), 180, 230);
        ParkDetailActivity b2 = follow(started(ParkDetailActivity.class));
        click(b2, R.id.tv_unlock);
        // The B2 space's unlock leads to payment instead, with the up-front fee passed as
        // pay_money with two decimals.
        assertEquals("5.00", awaitStarted(FeePayV2Activity.class).getStringExtra("pay_money"));
    }

    /** A space booked by the user offers to cancel the booking, which frees it. */
    @Test
    public void bookedSpaceIsCancelled() throws IOException {
        // Books device 3001 for the seed user and plate before the sheet opens, so the sheet loads
        // the space as booked.
        RetrofitHelper.jsonApi().postDeviceBespeak(SEED_USER_ID, SEED_TOKEN, "3001", "粤B12345").toBlocking().first();
        ParkDetailActivity space = spaceB1001();
        // 0110 means cancel and unlock are shown once the booking exists.
        assertEquals("0110", offered(space));
        click(space, R.id.tv_unbook);
        await("the sheet closes", space::isFinishing);
        // Cancelling frees the space on the server: the lock's user_id goes back to 0.
        assertEquals("0", Backend.lock("100101").get("user_id"));
    }

    /** A space in use: finish parking closes the lock over Bluetooth and goes on to settling. */
    @Test
    public void finishParkingClosesTheLockAndSettles() throws IOException {
        // Opening lock 100101 and adding an order for it puts the space in use before the sheet is
        // shown.
        RetrofitHelper.jsonApi().postDeviceOpen(SEED_USER_ID, SEED_TOKEN, "", "100101", "").toBlocking().first();
        RetrofitHelper.jsonApi().postOrderAddDevice(SEED_USER_ID, SEED_TOKEN, "100101").toBlocking().first();
        ParkDetailActivity space = spaceB1001();
        // 0011 means only unlock and finish are offered for a space in use.
        assertEquals("0011", offered(space));
        // The lock is heard before finish is tapped, and the service command checked below carries
        // this same address.
        heard("C1:A0:00:00:00:01", "C1A0000001", -60);
        click(space, R.id.tv_finish);
        dialogOption(CONFIRM);
        assertEquals("100101", awaitStarted(SettleActivity.class).getStringExtra("device_sn"));
        assertTrue(space.isFinishing());
        // The close runs as a started BluetoothIntentService rather than an activity, so it is
        // read from the application's started-service queue.
        Intent command = shadowOf(app).getNextStartedService();
        assertEquals(BluetoothIntentService.class.getName(), command.getComponent().getClassName());
        assertEquals("C1:A0:00:00:00:01", command.getStringExtra("address"));
    }
}
