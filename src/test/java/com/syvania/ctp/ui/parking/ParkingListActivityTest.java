package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class ParkingListActivityTest extends ParkingTestBase {

    private ParkingListActivity open() {
        Bundle extras = new Bundle();
        extras.putString("park_id", "1001");
        extras.putString("park_name", "科技园停车场");
        ParkingListActivity list = launch(ParkingListActivity.class, extras);
        await("the spaces", () -> row(list, 0) != null);
        return list;
    }

    private static View row(ParkingListActivity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.recycler_parking);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static List<?> collects() {
        return (List<?>) Backend.user(SEED_PHONE).get("collects");
    }

    /** A lot's spaces: each row collects and uncollects, and unlocks through app-api/device-open. */
    @Test
    public void rowsCollectAndUnlock() {
        loginSeedUser();
        bluetoothOn();
        ParkingListActivity list = open();
        assertEquals("科技园停车场", text(list.getWindow().getDecorView(), R.id.tv_header_title));
        View first = row(list, 0);
        assertEquals("车位：B1-001", text(first, R.id.tv_parking_name));
        assertEquals("100101", text(first, R.id.tv_parking_num));

        // the list reloads with the new state, so the next tap on the row uncollects
        int[] reloads = {0};
        ((RecyclerView) list.findViewById(R.id.recycler_parking)).getAdapter()
                .registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        reloads[0]++;
                    }
                });
        click(first.findViewById(R.id.iv_collection));
        await("collected and reloaded", () -> "收藏成功".equals(lastToast()) && reloads[0] > 0);
        assertTrue(collects().contains("3001"));
        click(row(list, 0).findViewById(R.id.iv_collection));
        await("uncollected", () -> "取消收藏".equals(lastToast()));
        assertFalse(collects().contains("3001"));

        click(row(list, 0).findViewById(R.id.iv_parking_unlock));
        Intent unlock = awaitStarted();
        assertEquals(UnLockingActivity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("100101", unlock.getStringExtra("device_sn"));
    }

    /** Without Bluetooth, unlocking asks to turn it on first and asks the server nothing. */
    @Test
    public void unlockAsksForBluetooth() {
        loginSeedUser();
        ParkingListActivity list = open();
        click(row(list, 0).findViewById(R.id.iv_parking_unlock));
        assertEquals("请开启蓝牙", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_msg));
        dialogOption(CONFIRM);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertFalse(Backend.requests().contains("POST app-api/device-open"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
