/*
 * Tests the space list of lot 1001. open launches the list with the lot's id and name, then waits
 * until the recycler has bound its first row. One test toggles the first row's collect mark,
 * checks the change on the server, and follows its unlock to UnLockingActivity with Bluetooth on.
 * The other test leaves Bluetooth off and checks that unlocking only asks to enable it.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ParkingListActivityTest extends ParkingTestBase {

    /** The spaces of 科技园, as its detail opens them. */
    private ParkingListActivity open() {
        loginSeedUser();
        Bundle extras = new Bundle();
        extras.putString("park_id", "1001");
        extras.putString("park_name", "科技园停车场");
        ParkingListActivity list = launch(ParkingListActivity.class, extras);
        await("the spaces", () -> firstRow(list) != null);
        return list;
    }

    /**
     * findViewHolderForAdapterPosition returns null until the row is laid out, so null means the
     * list is not shown yet; callers look the row up again each time because a reload can bind it
     * to a new holder.
     */
    private static View firstRow(ParkingListActivity list) {
        RecyclerView.ViewHolder holder = ((RecyclerView) list.findViewById(R.id.recycler_parking))
                .findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** Each row collects and uncollects, and unlocks through app-api/device-open. */
    @Test
    public void rowsCollectAndUnlock() {
        bluetoothOn();
        ParkingListActivity list = open();
        assertEquals("科技园停车场", text(list, R.id.tv_header_title));
        assertEquals("车位：B1-001", text(firstRow(list), R.id.tv_parking_name));
        assertEquals("100101", text(firstRow(list), R.id.tv_parking_num));

        // after a change the list reloads with the new state, so the next tap on the row uncollects
        int[] reloads = {0};
        ((RecyclerView) list.findViewById(R.id.recycler_parking)).getAdapter()
                .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        // onChanged fires on notifyDataSetChanged, so a nonzero count tells the
                        // wait below that the list has reloaded.
                        reloads[0]++;
                    }
                });
        click(firstRow(list).findViewById(R.id.iv_collection));
        await("collected and reloaded", () -> "收藏成功".equals(lastToast()) && reloads[0] > 0);
        assertTrue(collects().contains("3001"));
        click(firstRow(list).findViewById(R.id.iv_collection));
        await("uncollected", () -> "取消收藏".equals(lastToast()));
        assertFalse(collects().contains("3001"));

        click(firstRow(list).findViewById(R.id.iv_parking_unlock));
        // The unlock screen starts only after the device-open answer, hence awaitStarted;
        // device_sn carries the row's lock number 100101.
        assertEquals("100101", awaitStarted(UnLockingActivity.class).getStringExtra("device_sn"));
    }

    /** Without Bluetooth, unlocking asks to turn it on first and asks the server nothing. */
    @Test
    public void unlockAsksForBluetooth() {
        // bluetoothOn is not called here, unlike in the first test.
        ParkingListActivity list = open();
        click(firstRow(list).findViewById(R.id.iv_parking_unlock));
        // The message is read from the dialog's own decor view, because the dialog is not part of
        // the activity's window.
        assertEquals("请开启蓝牙", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_msg));
        dialogOption(CONFIRM);
        // Confirming switches the adapter on, but neither the device-open request nor any started
        // activity follows.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(Backend.requests().contains("POST app-api/device-open"));
        assertNull(nextStarted());
    }
}
