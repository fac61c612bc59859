/*
 * Tests the plate picker, which returns the chosen plate to its caller as car_no. Confirming with
 * nothing checked is refused. A tapped row is returned even when another plate was passed in. A
 * plate typed on the add-car screen opened from the picker closes both screens and is returned
 * without being bound. When the booking screen opens the picker with its event-bus flag set,
 * confirming closes both screens and sets no result intent.
 */
package com.syvania.ctp.ui.person;

import static com.syvania.ctp.ui.person.Screens.row;
import static com.syvania.ctp.ui.person.Screens.rowCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.network.RetrofitHelper;
import com.syvania.ctp.ui.parking.BerthLockBookActivity;

import org.junit.Test;

import java.util.Arrays;

public class CarNoListTest extends AppTestBase {

    /**
     * Waits until the list reports n rows and row n - 1 has a view, so row lookups up to that
     * index do not return null.
     */
    private static void awaitPlates(CarNoListActivity activity, int n) {
        await(n + " plates listed", () -> rowCount(activity, R.id.recycler_car_no) == n
                && row(activity, R.id.recycler_car_no, n - 1) != null);
    }

    @Test
    public void pickedPlateIsReturned() {
        loginSeedUser();
        CarNoListActivity activity = launch(CarNoListActivity.class);
        click(activity, R.id.tv_confirm_car_no);
        assertEquals("请选择车牌号", lastToast());
        awaitPlates(activity, 1);
        assertEquals("车牌号：粤B12345", Screens.text(row(activity, R.id.recycler_car_no, 0), R.id.tv_car_no));
        click(row(activity, R.id.recycler_car_no, 0).findViewById(R.id.iv_checked));
        click(activity, R.id.tv_confirm_car_no);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("粤B12345", shadowOf(activity).getResultIntent().getStringExtra("car_no"));
    }

    @Test
    public void tappedPlateWinsOverThePlatePassedIn() {
        loginSeedUser();
        // Binds a second plate through the API and blocks until the call completes, so the picker
        // shows two rows while the passed-in plate names the first.
        RetrofitHelper.jsonApi().postCarBinding(SEED_USER_ID, SEED_TOKEN, "粤B67890").toBlocking().first();
        Bundle extras = new Bundle();
        extras.putString("car_no", "粤B12345");
        CarNoListActivity activity = launch(CarNoListActivity.class, extras);
        awaitPlates(activity, 2);
        click(row(activity, R.id.recycler_car_no, 1).findViewById(R.id.iv_checked));
        click(activity, R.id.tv_confirm_car_no);
        assertEquals("粤B67890", shadowOf(activity).getResultIntent().getStringExtra("car_no"));
    }

    @Test
    public void plateAddedFromThePickerIsReturnedUnsaved() {
        loginSeedUser();
        CarNoListActivity activity = launch(CarNoListActivity.class);
        awaitPlates(activity, 1);
        click(activity, R.id.tv_add_car_no1);
        AddCarActivity add = Screens.follow(nextStarted(), AddCarActivity.class).get();
        ((EditText) add.findViewById(R.id.et_car_num)).setText("粤B67890");
        click(add, R.id.tv_header_option);
        assertTrue(add.isFinishing() && activity.isFinishing());
        assertEquals("粤B67890", shadowOf(activity).getResultIntent().getStringExtra("car_no"));
        // The seed user's bound cars are unchanged, so the returned plate was never saved.
        assertEquals(Arrays.asList("粤B12345"), Backend.user(SEED_PHONE).get("cars"));
    }

    @Test
    public void bookingScreenGetsThePlateThroughBookDevice() {
        loginSeedUser();
        Bundle extras = new Bundle();
        extras.putString("device_sn", "100101");
        // With isEventBus set, the plate reaches the booking screen without a result intent, as
        // the null result below shows.
        extras.putBoolean("isEventBus", true);
        BerthLockBookActivity book = launch(BerthLockBookActivity.class, extras);
        click(book, R.id.tv_book);
        CarNoListActivity activity = Screens.follow(nextStarted(), CarNoListActivity.class).get();
        awaitPlates(activity, 1);
        click(row(activity, R.id.recycler_car_no, 0).findViewById(R.id.iv_checked));
        click(activity, R.id.tv_confirm_car_no);
        assertTrue(activity.isFinishing() && book.isFinishing());
        assertEquals(null, shadowOf(activity).getResultIntent());
    }
}
