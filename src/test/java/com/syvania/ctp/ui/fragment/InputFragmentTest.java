/*
 * Drives the code-entry fragment of the unlock screen in two ways. A lock advertised over
 * Bluetooth appears in the list and fills the code field when picked. Codes typed with key events
 * are refused locally if they are short, or by the server if it does not know them. The open
 * helper sets mView, and type reads mView, so open must run first.
 */
package com.syvania.ctp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvania.ctp.LockTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.ui.parking.UnLockingV2Activity;
import com.syvania.ctp.ui.parking.UnlockActivity;
import com.syvania.ctp.widget.InputCodeView;

import org.junit.Test;

public class InputFragmentTest extends LockTestBase {

    /**
     * Holds the fragment's root view, set by open.
     */
    private View mView;

    private View open() {
        loginSeedUser();
        mView = fragment(launch(UnlockActivity.class), InputFragment.class).getView();
        return mView;
    }

    /** Types on the keyboard into the code field, after clearing it. */
    private void type(String digits) {
        // The code field is cleared with ten deletes, enough for the ten-digit codes used here.
        View code = mView.findViewById(R.id.input_code);
        for (int i = 0; i < 10; i++) {
            code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        for (char c : digits.toCharArray()) {
            // Each digit becomes a key code by offset from KEYCODE_0; for '7' that is KEYCODE_0 +
            // 7, which is KEYCODE_7. Only the characters 0 to 9 are meant to be passed.
            code.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
        }
    }

    @Test
    public void aNearbyLockIsListedPickedAndUnlocked() {
        open();
        advertise("C2:A0:00:00:00:03", "CTP-C2A0000003");
        ListView locks = mView.findViewById(R.id.lv_locks);
        // The adapter can still be null before the first scan result, so the wait checks for null
        // before it counts rows.
        await("the nearby lock", () -> locks.getAdapter() != null && locks.getAdapter().getCount() == 1);
        View row = locks.getAdapter().getView(0, null, locks);
        assertEquals("2000200103", ((TextView) row.findViewById(R.id.tv_device_mac)).getText().toString());
        // Picking a row copies that lock's code into the input view; the next assertion reads it
        // back.
        shadowOf(locks).performItemClick(0);
        assertEquals("2000200103", ((InputCodeView) mView.findViewById(R.id.input_code)).getResult());
        click(mView.findViewById(R.id.tv_unlock));
        Bundle unlocking = started(UnLockingV2Activity.class);
        assertEquals("2000200103", unlocking.getString("device_sn"));
        assertEquals("open", unlocking.getString("operate"));
        assertFalse(unlocking.getBoolean("is_ble_scan"));
    }

    @Test
    public void typedCodesAreRefusedWhenShortOrUnknown() {
        open();
        // Six digits are refused on the phone, with a toast and no request.
        type("100201");
        click(mView.findViewById(R.id.tv_unlock));
        assertEquals("请输入10位有效编码", lastToast());
        // Ten digits pass the local check, so this code reaches the server, which does not know
        // it.
        type("1002010000");
        click(mView.findViewById(R.id.tv_unlock));
        awaitToast("未找到该车位锁");
        assertNull(nextStarted());
        // Exactly one berthlock-info request was made, so the short code never reached the server.
        assertEquals(1, Backend.requests().stream().filter(r -> r.contains("berthlock-info")).count());
    }
}
