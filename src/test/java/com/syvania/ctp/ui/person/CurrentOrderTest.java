/*
 * Seeds three current orders through the server (a booking, a prepaid occupation and a gate entry)
 * and checks how CurrentOrderActivity lists them and where each row's actions lead. Rows are read
 * by position in the order the server returns them: 0 the booking, 1 the occupation, 2 the visit.
 * Each action's target is read back from the next started intent. The isBack extra decides whether
 * the header back button opens UnlockActivity or only closes the screen.
 */
package com.syvania.ctp.ui.person;

import static com.syvania.ctp.ui.person.Screens.row;
import static com.syvania.ctp.ui.person.Screens.rowCount;
import static com.syvania.ctp.ui.person.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.ui.parking.NaviMapActivity;
import com.syvania.ctp.ui.parking.PayActivity;
import com.syvania.ctp.ui.parking.UnLockingV2Activity;
import com.syvania.ctp.ui.parking.UnlockActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A tall screen, so that all the orders are laid out at once. */
@Config(qualifiers = "h1200dp")
public class CurrentOrderTest extends AppTestBase {

    /**
     * The seed user's credentials as a query string, placed in front of the booking and occupation
     * request bodies.
     */
    private static final String USER = "user_id=" + SEED_USER_ID + "&user_token=" + SEED_TOKEN;

    /** A booking of 100101, a 5 元 up-front occupation of 100201 and a stay behind gate 4001, made as the other screens make them. */
    private void bookOccupyAndEnter() throws Exception {
        loginSeedUser();
        Screens.serverPost("app-api/device-bespeak", USER + "&device_id=3001&car_no=粤B12345");
        Screens.serverPost("api-v2/berthlock-due", USER + "&sn=100201");
        // The gate entry sends the same credentials, but under visitor_id and visitor_token rather
        // than USER's names.
        Screens.serverPost("app-api/park-enter", "door_id=4001&visitor_id=" + SEED_USER_ID + "&visitor_token=" + SEED_TOKEN);
    }

    /**
     * Sets isBack only when it is true, so otherwise the extra is absent. Returns the screen only
     * once the list holds exactly the given number of rows and the last one is bound, so later
     * lookups by position do not get null.
     */
    private static CurrentOrderActivity open(boolean isBack, int orders) {
        Bundle extras = new Bundle();
        if (isBack) {
            extras.putBoolean("isBack", true);
        }
        CurrentOrderActivity activity = launch(CurrentOrderActivity.class, extras);
        // The last row is checked as well because the count can already be right before that row
        // has a view holder.
        await(orders + " orders", () -> rowCount(activity, R.id.recycler_order) == orders
                && row(activity, R.id.recycler_order, orders - 1) != null);
        return activity;
    }

    private String nextClass() {
        Intent next = nextStarted();
        // Null when the screen started nothing, so a test can assert that back only closed it.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void bookingsDuesAndVisitsWithTheirActions() throws Exception {
        bookOccupyAndEnter();
        CurrentOrderActivity activity = open(true, 3);
        View booking = row(activity, R.id.recycler_order, 0);
        View due = row(activity, R.id.recycler_order, 1);
        View visit = row(activity, R.id.recycler_order, 2);
        assertEquals("车位锁编号：100101", text(booking, R.id.tv_device_sn));
        assertEquals(View.VISIBLE, booking.findViewById(R.id.iv_parking_unbook).getVisibility());
        assertEquals(View.VISIBLE, due.findViewById(R.id.tv_pay).getVisibility());
        assertEquals(View.GONE, visit.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals("科技园停车场", text(visit, R.id.tv_parking_name));

        // Unlocking starts UnLockingV2Activity with operate "open" and the booked lock's number.
        click(booking.findViewById(R.id.tv_parking_unlock));
        Intent unlock = nextStarted();
        assertEquals(UnLockingV2Activity.class.getName(), unlock.getComponent().getClassName());
        assertEquals("open", unlock.getStringExtra("operate"));
        assertEquals("100101", unlock.getStringExtra("device_sn"));

        click(booking.findViewById(R.id.tv_parking_finish));
        // Finishing asks for confirmation first: the dialog's second option confirms it, and only
        // then is the "close" intent started.
        Screens.clickInDialog(R.id.tv_dialog_option2);
        Intent close = nextStarted();
        assertEquals(UnLockingV2Activity.class.getName(), close.getComponent().getClassName());
        assertEquals("close", close.getStringExtra("operate"));

        click(booking.findViewById(R.id.tv_navi));
        Intent navi = nextStarted();
        assertEquals(NaviMapActivity.class.getName(), navi.getComponent().getClassName());
        // The navigation target coordinate is passed as a double and compared with a 1e-9
        // tolerance.
        assertEquals(22.54062, navi.getDoubleExtra("endLan", 0), 1e-9);

        click(due.findViewById(R.id.tv_pay));
        Intent[] pay = new Intent[1];
        // The payment screen is not started at once, so the intent is polled, and it is kept in a
        // one-element array because the lambda cannot assign a local variable.
        await("the payment screen", () -> (pay[0] = nextStarted()) != null);
        assertEquals(PayActivity.class.getName(), pay[0].getComponent().getClassName());
        // Type 2 and 5.00 match the 5 元 up-front occupation, and the order screen finishes as it
        // hands over.
        assertEquals(2, pay[0].getIntExtra("type", 0));
        assertEquals("5.00", pay[0].getStringExtra("money"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelOccupationAndBack() throws Exception {
        bookOccupyAndEnter();
        CurrentOrderActivity activity = open(false, 3);
        // Row 1 is the occupation, the only row that has this cancel button.
        click(row(activity, R.id.recycler_order, 1).findViewById(R.id.tv_cancel_zhanyong));
        await("the occupation cancelled", activity::isFinishing);
        assertEquals("已取消", lastToast());
        // The cancel frees the lock, so the backend shows its user_id reset to "0".
        assertEquals("0", Backend.lock("100201").get("user_id"));

        // without isBack, back goes to the unlock screen; with it, back only closes
        activity = open(false, 2);
        click(activity, R.id.iv_header_back);
        assertEquals(UnlockActivity.class.getName(), nextClass());
        activity = open(true, 2);
        click(activity, R.id.iv_header_back);
        assertTrue(activity.isFinishing());
        assertNull(nextClass());
    }
}
