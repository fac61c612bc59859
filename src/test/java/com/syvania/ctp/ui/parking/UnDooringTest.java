/*
 * Checks gate opening. From the hub, the advertised entry gate is named for its lot. Pressing
 * entry starts UnDooringActivity, which gets a signed command and sends it over Bluetooth. The
 * gate's answer finishes both screens. An exit request with no entry record is refused before any
 * service starts.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.widget.TextView;

import com.syvania.ctp.R;

import org.junit.Test;

/** Opening a gate: app-api/door-sign-gain, then the gate command over Bluetooth. */
public class UnDooringTest extends ParkingTestBase {

    @Test
    public void theEntryGateOpensWithTheSignedCommand() {
        loginSeedUser();
        // The gate replies E1 to whatever it receives.
        BleDevice gate = new BleDevice("C0:00:00:00:01:01", "CIN-0101").answer("E1");
        OpenGateActivity hub = launch(OpenGateActivity.class);
        gate.advertise();
        TextView park = hub.findViewById(R.id.tv_kaizha_name);
        await("the entry gate", () -> "科技园停车场".equals(park.getText().toString()));
        click(hub, R.id.iv_jinchang);
        // UnDooringActivity is launched by hand from the extras the hub put in its start request.
        UnDooringActivity screen = launch(UnDooringActivity.class, startedAmong(UnDooringActivity.class).getExtras());

        bluetoothExchange();
        await("the gate answered", screen::isFinishing);

        String frame = gate.received();
        // The frame must start with the gate command prefix and carry the in direction.
        assertTrue(frame, frame.startsWith("$DO,10001,") && frame.contains(",in*"));
        assertEquals("开闸成功", lastToast());
        assertTrue(hub.isFinishing());
    }

    @Test
    public void theExitGateStaysShutWithoutAnEntry() {
        loginSeedUser();
        Bundle exit = new Bundle();
        exit.putInt("door_type", UnDooringActivity.CLOSE_TYPE);
        exit.putString("ble_name", "0102");
        launch(UnDooringActivity.class, exit);

        await("refused", () -> "未找到您的入场记录".equals(lastToast()));
        // No service started shows the refusal came before any Bluetooth work.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
