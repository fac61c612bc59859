/*
 * Tests the usual-parking list. It starts with lock 100103. On the add screen, an empty number and
 * an unknown one are refused, and adding 100102 closes the screen and records device id 3002 in
 * the user's collects. The list, reloaded on resume, shows the new row as month-rent property with
 * an apply button that passes 3002. Deleting the row empties collects again.
 */
package com.syvania.ctp.ui.person;

import static com.syvania.ctp.ui.person.Screens.row;
import static com.syvania.ctp.ui.person.Screens.rowCount;
import static com.syvania.ctp.ui.person.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class UsualParkingTest extends AppTestBase {

    private static void awaitRows(UsualParkingActivity activity, int n) {
        // Waits for both the adapter count and a view holder at the last position, since the count
        // can change before the new row is laid out and the row helper reads holders.
        await(n + " spaces listed", () -> rowCount(activity, R.id.recycler_parking) == n
                && row(activity, R.id.recycler_parking, n - 1) != null);
    }

    @Test
    public void listAddApplyForRentAndRemove() {
        loginSeedUser();
        // Built with its own instance and intent through ActivityController, so the test keeps the
        // controller for pause and resume.
        ActivityController<UsualParkingActivity> list = ActivityController.of(new UsualParkingActivity(),
                new Intent(app, UsualParkingActivity.class)).setup();
        UsualParkingActivity activity = list.get();
        awaitRows(activity, 1);
        assertEquals("车位锁：100103", text(row(activity, R.id.recycler_parking, 0), R.id.tv_num));

        click(activity, R.id.tv_header_option);
        AddUsuaParkingActivity add = Screens.follow(nextStarted(), AddUsuaParkingActivity.class).get();
        EditText number = add.findViewById(R.id.et_num);
        click(add, R.id.tv_add);
        // The empty number is refused at once, while the unknown number's refusal comes from the
        // server and is awaited.
        assertEquals("请输入车锁编号", lastToast());
        number.setText("999999");
        click(add, R.id.tv_add);
        await("the unknown number refused", () -> "车位锁不存在".equals(lastToast()));
        assertFalse(add.isFinishing());
        number.setText("100102");
        click(add, R.id.tv_add);
        await("added and closed", add::isFinishing);
        // The backend stores the device id 3002 for lock number 100102, and the apply intent below
        // passes the same id.
        assertEquals(List.of("3002"), Backend.user(SEED_PHONE).get("collects"));

        // Pausing and resuming makes the list fetch again, and the await then expects two rows.
        list.pause().resume();
        awaitRows(activity, 2);
        View rented = row(activity, R.id.recycler_parking, 1);
        assertEquals("车位锁：100102", text(rented, R.id.tv_num));
        assertEquals("月租产权", text(rented, R.id.tv_type));
        assertEquals(View.VISIBLE, rented.findViewById(R.id.layout_collect).getVisibility());

        click(rented.findViewById(R.id.tv_apply_month_rent));
        Intent apply = nextStarted();
        assertEquals(ApplyMonthRentActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("3002", apply.getStringExtra("device_id"));

        // Deleting from the row must bring the list back to one row and empty the user's collects.
        click(rented.findViewById(R.id.tv_park_del));
        await("removed", () -> rowCount(activity, R.id.recycler_parking) == 1);
        assertEquals("删除成功", lastToast());
        assertEquals(List.of(), Backend.user(SEED_PHONE).get("collects"));
    }
}
