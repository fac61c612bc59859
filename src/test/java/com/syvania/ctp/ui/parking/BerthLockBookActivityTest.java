package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.person.CurrentOrderActivity;

import org.junit.Test;

import java.io.IOException;

/** Booking from a space's detail on the plan (from the lot and lock popups: TakeMainLotWinTest, TakeMainParkingWinTest). */
public class BerthLockBookActivityTest extends ParkingTestBase {

    private PlaneActivity plan;

    /** Plan of 科技园 → dot B1-001 → its detail → book. */
    private void bookB1001() throws IOException {
        loginSeedUser();
        bluetoothOn();
        plan = openPlan("1001");
        tapDot(planArrives(plan, 110, 90), 110, 90);
        ParkDetailActivity space = follow(started(ParkDetailActivity.class));
        click(space, R.id.tv_book);
        assertTrue(space.isFinishing());
        assertEquals("B1-001", text(bookWithFirstCar(), R.id.tv_device_name));
        dialogOption(CONFIRM);
    }

    @Test
    public void bookingFromASpacesDetail() throws IOException {
        bookB1001();
        assertTrue(awaitStarted(CurrentOrderActivity.class).getBooleanExtra("isBack", false));
        assertTrue(plan.isFinishing());
        assertEquals(true, Backend.lock("100101").get("booked"));
    }

    /** The server takes one booking at a time: a second one is refused with its message. */
    @Test
    public void aSecondBookingIsRefused() throws IOException {
        RetrofitHelper.jsonApi().postDeviceBespeak(SEED_USER_ID, SEED_TOKEN, "3007", "粤B12345").toBlocking().first();
        bookB1001();
        await("the refusal", () -> "您已有一个预约中的车位".equals(lastToast()));
        assertNull(nextStarted());
        assertFalse(plan.isFinishing());
        assertEquals(false, Backend.lock("100101").get("booked"));
    }
}
