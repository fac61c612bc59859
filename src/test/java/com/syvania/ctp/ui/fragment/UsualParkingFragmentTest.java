/*
 * Opens the usual-parking tab of the unlock screen and checks its rows against the backend. One
 * test reads the listed spaces and unlocks one. The other prepares the backend through direct API
 * calls: first a lock in use, which offers closing, and then, with no deposit and with Bluetooth
 * off, taps that lead to the deposit screen or a dialog. Rows are read from the RecyclerView's
 * children once enough of them are laid out.
 */
package com.syvania.ctp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvania.ctp.LockTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.parking.UnLockingV2Activity;
import com.syvania.ctp.ui.parking.UnlockActivity;
import com.syvania.ctp.ui.person.RechargeDepositActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class UsualParkingFragmentTest extends LockTestBase {

    /** The rows of the usual tab, once the list has come. */
    private List<View> rows(int atLeast) {
        loginSeedUser();
        UnlockActivity a = launch(UnlockActivity.class);
        click(a, R.id.layout_usual_parking);
        RecyclerView list = fragment(a, UsualParkingFragment.class).getView().findViewById(R.id.recycler_parking);
        List<View> rows = new ArrayList<>();
        await("the usual spaces", () -> {
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
            return rows.size() >= atLeast;
        });
        return rows;
    }

    @Test
    public void myLocksAreListedAndOpened() {
        List<View> rows = rows(2);
        assertEquals(2, rows.size());
        assertEquals("科技园停车场", text(rows.get(0), R.id.tv_lot_name));
        assertEquals("100103", text(rows.get(0), R.id.tv_parking_num));
        assertEquals("B1-003", text(rows.get(0), R.id.tv_parking_name));
        assertEquals("100103", text(rows.get(1), R.id.tv_parking_num));
        // The second row is unlocked by its button, which hands on the same device number with the
        // open operation.
        click(rows.get(1).findViewById(R.id.tv_is_unlock));
        Bundle unlocking = started(UnLockingV2Activity.class);
        assertEquals("100103", unlocking.getString("device_sn"));
        assertEquals("open", unlocking.getString("operate"));
    }

    @Test
    public void aLockInUseIsClosedAndWithoutDepositTheDepositOpens() {
        loginSeedUser();
        // Opening 200101 through the API before the screen loads makes it a lock in use. The list
        // then has three rows, with 200101 first.
        RetrofitHelper.jsonV2Api().berthlockOperate(SEED_USER_ID, SEED_TOKEN, "200101", "open").toBlocking().first();
        List<View> rows = rows(3);
        assertEquals("200101", text(rows.get(0), R.id.tv_parking_num));
        click(rows.get(0).findViewById(R.id.tv_is_unlock));
        Bundle closing = started(UnLockingV2Activity.class);
        assertEquals("200101", closing.getString("device_sn"));
        // For a lock in use the button hands on the close operation instead of open.
        assertEquals("close", closing.getString("operate"));

        // The lock is closed and the deposit refunded through the API. The rows already on screen
        // are reused, and the next tap then goes to the deposit screen with a toast.
        RetrofitHelper.jsonV2Api().berthlockOperate(SEED_USER_ID, SEED_TOKEN, "200101", "close").toBlocking().first();
        RetrofitHelper.jsonV2Api().depositRefund(SEED_USER_ID, SEED_TOKEN).toBlocking().first();
        click(rows.get(1).findViewById(R.id.tv_is_unlock));
        started(RechargeDepositActivity.class);
        assertEquals("您还未缴纳押金，请先缴纳押金", lastToast());

        // With the adapter turned off, the same tap shows a dialog asking for Bluetooth instead of
        // starting a screen.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(rows.get(1).findViewById(R.id.tv_is_unlock));
        assertEquals("请开启蓝牙", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg)).getText().toString());
    }
}
