/*
 * Tests the exit-gate screen. Launching it with a door and a visitor shows the stay's time and
 * fee. Confirming either creates an unpaid bill and opens DoorPayActivity with its id and amount,
 * or, when the fee is zero, ends the stay with a dialog and creates no bill.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;

import org.junit.Test;

import java.util.Map;

/** Leaving by a gate: the stay's fee, the bill made (app-api/parking-order-new), then DoorPayActivity. */
public class DoorOutDetailTest extends ParkingTestBase {

    /** What AddCarActivity hands on at the exit gate for the seed's plate 粤B88888, inside for 95 minutes. */
    static DoorOutDetailActivity plateAtTheExit() {
        // Door 4002 is the exit. visitor_type "2" goes with a plate as visitor_id here, while the
        // other test pairs "1" with the user's id.
        Bundle stay = new Bundle();
        stay.putString("door_id", "4002");
        stay.putString("visitor_id", "粤B88888");
        stay.putString("visitor_type", "2");
        DoorOutDetailActivity screen = launch(DoorOutDetailActivity.class, stay);
        await("the stay", () -> "粤B88888".equals(text(screen, R.id.tv_car_num)));
        return screen;
    }

    @Test
    public void theStaysFeeIsShownAndItsBillGoesToPayment() {
        loginSeedUser();
        DoorOutDetailActivity screen = plateAtTheExit();
        assertEquals("科技园停车场", text(screen, R.id.tv_park_name));
        // The fee agrees with the 科技园停车场 price checked in DoorInDetailTest. Take 95 minutes, minus
        // 15 free minutes, leaves 80. Rounded up to 2 hours at 5 per hour, that gives ¥10.00.
        assertEquals("1小时35分钟", text(screen, R.id.tv_parking_time));
        assertEquals("¥10.00", text(screen, R.id.tv_need_pay));

        click(screen, R.id.tv_to_park_in);
        Intent pay = startedAmong(DoorPayActivity.class);
        assertEquals("10.00", pay.getStringExtra("pay_money"));
        // The first recorded bill is the one made by this tap.
        Map<String, Object> bill = Backend.bills().get(0);
        // The bill's id is compared as a string because the extra is an int.
        assertEquals(String.valueOf(pay.getIntExtra("bill_id", 0)), bill.get("bill_id"));
        assertEquals(10.0, (double) bill.get("money"), 0);
        assertEquals(false, bill.get("paid"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aStayWithinTheFreeMinutesLeavesWithoutABill() {
        loginSeedUser();
        enterByTheGate();

        Bundle door = new Bundle();
        door.putString("door_id", "4002");
        door.putString("visitor_id", SEED_USER_ID);
        door.putString("visitor_type", "1");
        DoorOutDetailActivity screen = launch(DoorOutDetailActivity.class, door);
        // The stay began just before, within the free minutes, so the fee is ¥0.00.
        await("the stay", () -> "¥0.00".equals(text(screen, R.id.tv_need_pay)));
        click(screen, R.id.tv_to_park_in);
        Dialog left = shownDialog();
        // Option one of the dialog ends the stay without creating any bill.
        click(left.findViewById(R.id.tv_dialog_option1));

        assertFalse(left.isShowing());
        assertTrue(screen.isFinishing());
        assertTrue(Backend.bills().isEmpty());
    }
}
