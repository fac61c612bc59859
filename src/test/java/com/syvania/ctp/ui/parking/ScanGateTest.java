/*
 * Checks the gate QR scanner. The camera is fed a code, the screen asks for the door's info, and
 * it must start the matching next screen and finish. DOOR-4001 leads to entry detail. DOOR-4002
 * leads to adding a plate before the user has entered, and to exit detail once enterByTheGate has
 * run. An unknown code leaves the screen open and scanning, and the torch button flips its label.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syvania.ctp.R;
import com.syvania.ctp.ui.person.AddCarActivity;

import org.junit.Test;

import java.time.Duration;

/** Scanning a gate's QR: app-api/door-info routes to entry or exit; the torch. */
public class ScanGateTest extends ParkingTestBase {

    /**
     * Routing to next and finishing are both required; a screen that starts the next one but stays
     * open fails here.
     */
    private Intent scan(String qr, Class<? extends android.app.Activity> next) throws Exception {
        cameraSees(qr);
        ScanGateActivity screen = launch(ScanGateActivity.class);
        Intent intent = startedAmong(next);
        assertTrue(screen.isFinishing());
        return intent;
    }

    @Test
    public void theEntryQrLeadsToEntryAndTheExitQrToThePlateOrTheStay() throws Exception {
        loginSeedUser();
        assertEquals("4001", scan("DOOR-4001", DoorInDetailActivity.class).getStringExtra("door_id"));

        Intent plate = scan("DOOR-4002", AddCarActivity.class);
        assertEquals("4002", plate.getStringExtra("door_id"));
        // The plate screen must be opened with both orderQuery and dontSave set to true.
        assertTrue(plate.getBooleanExtra("orderQuery", false) && plate.getBooleanExtra("dontSave", false));

        // After an entry is recorded, the same exit code must route to the stay instead of the
        // plate screen.
        enterByTheGate();
        Intent stay = scan("DOOR-4002", DoorOutDetailActivity.class);
        assertEquals(SEED_USER_ID, stay.getStringExtra("visitor_id"));
        assertEquals("1", stay.getStringExtra("visitor_type"));
    }

    @Test
    public void anUnknownQrIsRefusedAndScanningGoesOnAndTheTorchToggles() throws Exception {
        cameraSees("DOOR-9999");
        ScanGateActivity screen = launch(ScanGateActivity.class);
        await("refused", () -> "无效的二维码".equals(lastToast()));
        // Letting the main looper run for a second lets the scanner retry, and the second
        // door-info request proves that it did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        awaitRequest("app-api/door-info", 2);
        assertFalse(screen.isFinishing());

        // isOpen is static and can carry over from an earlier screen, so it is reset first to make
        // the first tap's label predictable.
        ScanGateActivity.isOpen = false;
        TextView torch = screen.findViewById(R.id.tv_light_text);
        click(screen, R.id.iv_turn_light);
        assertEquals("关闭手电筒", torch.getText().toString());
        click(screen, R.id.iv_turn_light);
        assertEquals("打开手电筒", torch.getText().toString());
    }
}
