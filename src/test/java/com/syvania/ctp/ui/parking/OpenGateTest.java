/*
 * Drives the gate hub under Robolectric. Each test logs in the seed user, reaches the hub from the
 * home drawer, makes simulated gates advertise, and checks which UnDooringActivity intent a gate
 * button then starts. The first test covers an entry gate, an exit gate and the scan button. The
 * second taps both buttons before anything advertises, then ends with a toast and no started
 * screen.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvania.ctp.R;
import com.syvania.ctp.Screen;
import com.syvania.ctp.ui.common.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The gate hub, reached from the home screen's drawer: gates found over Bluetooth (app-api/ble-door), the entry and exit gates, a gate's QR. */
public class OpenGateTest extends ParkingTestBase {

    /** Home screen, its side drawer, "开闸": the hub the app starts, with no extras. */
    private OpenGateActivity fromTheDrawer() {
        MainActivity main = launch(MainActivity.class);
        openDrawer(main);
        View item = main.findViewById(R.id.layout_open_gate);
        assertTrue(Screen.texts(item).contains("开闸"));
        click(item);
        Intent hub = startedAmong(OpenGateActivity.class);
        assertNull(hub.getExtras());
        // The intent that startedAmong caught is replayed through a fresh controller, so the
        // returned hub is created, started and resumed as the system would show it.
        return Robolectric.buildActivity(OpenGateActivity.class, hub).setup().get();
    }

    @Test
    public void theGatesFoundNearbyOpenAndTheQrIsScanned() {
        loginSeedUser();
        BleDevice entry = new BleDevice("C0:00:00:00:01:01", "CIN-0101");
        BleDevice exit = new BleDevice("C0:00:00:00:01:02", "COUT0102");
        OpenGateActivity screen = fromTheDrawer();
        TextView park = screen.findViewById(R.id.tv_kaizha_name);

        entry.advertise();
        // Waiting on the lot name shows that the hub has matched the advertised entry gate before
        // its button is tapped.
        await("the entry gate", () -> "科技园停车场".equals(park.getText().toString()));
        click(screen, R.id.iv_jinchang);
        Intent in = startedAmong(UnDooringActivity.class);
        // Because getIntExtra defaults to 0, a missing door_type fails this check unless OPEN_TYPE
        // is itself 0.
        assertEquals(UnDooringActivity.OPEN_TYPE, in.getIntExtra("door_type", 0));
        // The ble_name extra keeps only the last four characters of the advertised name: CIN-0101
        // gives 0101, and COUT0102 below gives 0102.
        assertEquals("0101", in.getStringExtra("ble_name"));

        exit.advertise();
        ImageView exitGate = screen.findViewById(R.id.iv_chuchang);
        // Robolectric's drawable shadow reports the resource the exit button's image was made
        // from, so the wait ends once the image has switched to img_chuchang.
        await("the exit gate", () -> shadowOf(exitGate.getDrawable()).getCreatedFromResId() == R.drawable.img_chuchang);
        click(screen, R.id.iv_chuchang);
        Intent out = startedAmong(UnDooringActivity.class);
        assertEquals(UnDooringActivity.CLOSE_TYPE, out.getIntExtra("door_type", 0));
        assertEquals("0102", out.getStringExtra("ble_name"));

        click(screen, R.id.iv_saoma);
        startedAmong(ScanGateActivity.class);
    }

    @Test
    public void anUnknownGateIsNotFoundAndNoGateOpens() {
        loginSeedUser();
        BleDevice stranger = new BleDevice("C0:00:00:00:09:99", "CIN-0999");
        OpenGateActivity screen = fromTheDrawer();

        // Both buttons are tapped while no gate has advertised; the toast awaited below comes only
        // after the stranger advertises.
        click(screen, R.id.iv_jinchang);
        click(screen, R.id.iv_chuchang);
        stranger.advertise();
        await("not found", () -> "找不到设备".equals(lastToast()));
        click(screen, R.id.iv_jinchang);
        // nextStarted returns null, so the second entry tap started no activity at all.
        assertNull(nextStarted());
    }
}
