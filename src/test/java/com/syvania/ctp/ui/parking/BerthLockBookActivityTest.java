package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.person.CurrentOrderActivity;

import org.junit.Test;

import java.io.IOException;

/** Booking from a space's detail on the plan (the lot and lock popups: TakeMainLotWinTest, TakeMainParkingWinTest). */
public class BerthLockBookActivityTest extends ParkingTestBase {

    private PlaneActivity plan;

    private ParkDetailActivity spaceB1001() throws IOException {
        loginSeedUser();
        bluetoothOn();
        plan = openPlan("1001");
        tapDot(planArrives(plan, 110, 90), 110, 90);
        return follow(nextStarted());
    }

    @Test
    public void bookingFromASpacesDetail() throws IOException {
        ParkDetailActivity space = spaceB1001();
        click(space, R.id.tv_book);
        assertTrue(space.isFinishing());
        BerthLockBookActivity book = bookWithFirstCar(nextStarted());
        assertEquals("B1-001", text(book.getWindow().getDecorView(), R.id.tv_device_name));
        dialogOption(CONFIRM);
        Intent order = awaitStarted();
        assertEquals(CurrentOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(order.getBooleanExtra("isBack", false));
        assertTrue(plan.isFinishing());
        assertEquals(true, Backend.lock("100101").get("booked"));
    }

    /** The server takes one booking at a time: a second one is refused with its message. */
    @Test
    public void aSecondBookingIsRefused() throws IOException {
        RetrofitHelper.jsonApi().postDeviceBespeak(SEED_USER_ID, SEED_TOKEN, "3007", "粤B12345").toBlocking().first();
        ParkDetailActivity space = spaceB1001();
        click(space, R.id.tv_book);
        bookWithFirstCar(nextStarted());
        dialogOption(CONFIRM);
        await("the refusal", () -> "您已有一个预约中的车位".equals(lastToast()));
        assertNull(nextStarted());
        assertFalse(plan.isFinishing());
        assertEquals(false, Backend.lock("100101").get("booked"));
    }
}
