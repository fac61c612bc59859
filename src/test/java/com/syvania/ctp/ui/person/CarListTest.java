/*
 * Tests the car list. The first test binds a second plate, then sets it as primary and unbinds the
 * first, checking both the server's car list and the reloaded rows. The second holds the list
 * request on a test IO scheduler until the screen is destroyed, then releases it and expects no
 * uncaught exception.
 */
package com.syvania.ctp.ui.person;

import static com.syvania.ctp.ui.person.Screens.row;
import static com.syvania.ctp.ui.person.Screens.rowCount;
import static com.syvania.ctp.ui.person.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

public class CarListTest extends AppTestBase {

    @Test
    public void listSetPrimaryAndUnbind() throws Exception {
        loginSeedUser();
        AddCarActivity add = launch(AddCarActivity.class);
        ((EditText) add.findViewById(R.id.et_car_num)).setText("粤B67890");
        click(add, R.id.tv_header_option);
        await("the second car bound", add::isFinishing);

        CarListActivity activity = launch(CarListActivity.class);
        await("two cars listed", () -> rowCount(activity, R.id.recycler_cars) == 2 && row(activity, R.id.recycler_cars, 1) != null);
        assertEquals("粤B12345", text(row(activity, R.id.recycler_cars, 0), R.id.tv_car_num));
        assertEquals("粤B67890", text(row(activity, R.id.recycler_cars, 1), R.id.tv_car_num));

        click(row(activity, R.id.recycler_cars, 1).findViewById(R.id.layout_zhu_bang));
        awaitRequest("app-api/primary-edit", 1);
        // Reads the list straight from the server, where primary_status 1 marks the primary car;
        // after the edit it has moved from the first plate to the second.
        String cars = Screens.serverGet("app-api/my-car-list?user_id=" + SEED_USER_ID + "&user_token=" + SEED_TOKEN);
        assertTrue(cars, cars.contains("{\"car_no\":\"粤B12345\",\"primary_status\":0}"));
        assertTrue(cars, cars.contains("{\"car_no\":\"粤B67890\",\"primary_status\":1}"));

        click(row(activity, R.id.recycler_cars, 0).findViewById(R.id.tv_unbind));
        // Unbinding is confirmed through the dialog's second option.
        Screens.clickInDialog(R.id.tv_dialog_option2);
        awaitRequest("app-api/car-unbinding", 1);
        assertEquals(List.of("粤B67890"), Backend.user(SEED_PHONE).get("cars"));
        await("the list reloaded with one car", () -> rowCount(activity, R.id.recycler_cars) == 1
                && "粤B67890".equals(text(row(activity, R.id.recycler_cars, 0), R.id.tv_car_num)));
    }

    @Test
    public void closedBeforeTheListArrives() {
        loginSeedUser();
        TestScheduler io = new TestScheduler(); // the request waits until the screen is closed
        // Every Schedulers.io() call in RxJava 1 now returns this scheduler, so IO work runs only
        // when triggerActions() is called.
        RxJavaHooks.setOnIOScheduler(s -> io);
        List<Throwable> thrown = new ArrayList<>();
        // Exceptions escaping on this thread are collected, so a crash from the late result shows
        // up in the final assertion.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            ActivityController<CarListActivity> screen = Robolectric.buildActivity(CarListActivity.class).setup();
            screen.pause().stop().destroy();
            io.triggerActions();
            idle();
        } finally {
            RxJavaHooks.reset();
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        assertEquals(List.of(), thrown);
    }
}
