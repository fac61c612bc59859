/*
 * Tests the standalone locks screen. It is reached from the main drawer or, when logged out, from
 * the login screen. The list comes from app-api/device-standalone and is kept in
 * offline_devices.txt in the app's files directory. Each row's buttons start the open or close
 * screens with the kept password, or ask before unbinding. Request counts show when the list is
 * fetched again and when the kept copy is used.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.ui.common.LoginActivity;
import com.syvania.ctp.ui.common.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The standalone locks screen: the list (from the server, kept in the app's file), open, close, unbind, bind. */
public class OfflineLockTest extends ParkingTestBase {

    private static int count(OfflineLockActivity screen) {
        return ((ListView) screen.findViewById(R.id.lv_offline_device)).getAdapter().getCount();
    }

    /**
     * Lays out the rows first, then finds the one whose text contains sn.
     */
    private static View row(OfflineLockActivity screen, String sn) {
        ListView list = screen.findViewById(R.id.lv_offline_device);
        shadowOf(list).populateItems();
        return shadowOf(list).findItemContainingText(sn);
    }

    /**
     * Reads the kept file as UTF-8 text.
     */
    private String kept() throws Exception {
        return new String(Files.readAllBytes(new File(app.getFilesDir(), "offline_devices.txt").toPath()),
                StandardCharsets.UTF_8);
    }

    /**
     * The leading space ties the suffix to the whole path, as requests are recorded after their
     * method.
     */
    private static long listRequests() {
        return Backend.requests().stream().filter(r -> r.endsWith(" app-api/device-standalone")).count();
    }

    private OfflineLockActivity fromTheDrawer() {
        MainActivity main = launch(MainActivity.class);
        openDrawer(main);
        click(main, R.id.layout_offline_lock);
        // The drawer only starts the screen, so it is launched with the extras of the started
        // intent.
        OfflineLockActivity screen = launch(OfflineLockActivity.class, startedAmong(OfflineLockActivity.class).getExtras());
        await("the list", () -> count(screen) > 0);
        return screen;
    }

    @Test
    public void drawerListsTheUsersLocksOpensClosesAndBinds() throws Exception {
        loginSeedUser();
        // Bluetooth is on here, so open and close start their screens. The last test leaves it off
        // and gets a dialog instead.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        OfflineLockActivity screen = fromTheDrawer();

        View row = row(screen, "车位锁编码：ICN0010");
        assertEquals("家门口车位", ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());
        // The kept file holds the lock's code under device_sn and its password under device_psw.
        assertTrue(kept().contains("\"device_sn\":\"ICN0010\"") && kept().contains("\"device_psw\":\"123456\""));

        click(row.findViewById(R.id.tv_unlock));
        Intent open = startedAmong(UnLockingOfflineActivity.class);
        assertEquals("ICN0010", open.getStringExtra("device_sn"));
        // The password given to the open screen is the one kept for the lock.
        assertEquals("123456", open.getStringExtra("pwd"));
        click(row.findViewById(R.id.tv_lock));
        assertEquals("123456", startedAmong(CloseOfflineActivity.class).getStringExtra("pwd"));
        click(screen, R.id.tv_bind_chewei);
        startedAmong(BindingParkingActivity.class);
    }

    @Test
    public void unbindingAfterConfirmingEmptiesTheListAndTheKeptFile() throws Exception {
        loginSeedUser();
        OfflineLockActivity screen = fromTheDrawer();

        click(row(screen, "ICN0010").findViewById(R.id.tv_unbind));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认是否解绑？", ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // Option two confirms the unbind, and the list is fetched again.
        click(dialog.findViewById(R.id.tv_dialog_option2));
        await("the list reloaded", () -> count(screen) == 0);

        assertEquals("解绑成功", lastToast());
        // Two list requests are expected: one on opening and one after the unbind.
        assertEquals(2, listRequests());
        // After the unbind the kept file is rewritten as an empty JSON array.
        assertEquals("[]", kept());
    }

    @Test
    public void loggedOutTheLoginScreenShowsTheKeptListAndSendsBindingToLogin() {
        loginSeedUser();
        fromTheDrawer();
        // The list was kept while logged in, and the user is then logged out.
        app.exitUser();

        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.tv_to_offline_lock);
        OfflineLockActivity screen = launch(OfflineLockActivity.class, startedAmong(OfflineLockActivity.class).getExtras());
        View row = row(screen, "车位锁编码：ICN0010");
        // Logged out, the row still shows, with no new request beyond the first login's.
        assertEquals(1, listRequests());

        click(row.findViewById(R.id.tv_unbind));
        // Logged out, unbinding and binding both go to login without fetching the list again.
        startedAmong(LoginActivity.class);
        click(screen, R.id.tv_bind_chewei);
        startedAmong(LoginActivity.class);
        assertEquals(1, listRequests());
    }

    @Test
    public void withBluetoothOffOpeningAsksToTurnItOn() {
        loginSeedUser();
        OfflineLockActivity screen = fromTheDrawer();

        click(row(screen, "ICN0010").findViewById(R.id.tv_unlock));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请开启蓝牙", ((TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // With Bluetooth off, no screen starts. Option two turns the adapter on and closes the
        // dialog.
        assertNull(nextStarted());
        click(dialog.findViewById(R.id.tv_dialog_option2));
        assertFalse(dialog.isShowing());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
    }
}
