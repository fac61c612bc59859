/*
 * Tests binding a licence plate, typed either on the plate keyboard popup or into the text field
 * and submitted from the header option. Results are checked against the backend's car list for the
 * seed user. One test resumes the car list and expects the new plate as its second row. Another
 * shows that an unfinished keyboard plate is refused on the screen, while a short hand-typed plate
 * reaches the server and is refused there. The last uses order-query mode, where a plate opens the
 * exit order for a door instead of being bound.
 */
package com.syvania.ctp.ui.person;

import static com.syvania.ctp.ui.person.Screens.row;
import static com.syvania.ctp.ui.person.Screens.rowCount;
import static com.syvania.ctp.ui.person.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.ui.parking.DoorOutDetailActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

public class AddCarTest extends AppTestBase {

    /**
     * Province keys in grid order, so the index of a plate's first character is the grid position
     * that gets clicked.
     */
    private static final List<String> PROVINCES = Arrays.asList("京", "津", "渝", "沪", "冀", "晋", "辽", "吉", "黑",
            "苏", "浙", "皖", "闽", "赣", "鲁", "豫", "鄂", "湘", "粤");

    /** Opens the 7-cell plate keyboard and taps the plate's keys: province, then letters and digits on their grids. */
    private void typeOnKeyboard(AddCarActivity activity, String plate) {
        click(activity, R.id.layout_input_code);
        PopupWindow keyboard = shadowOf(app).getLatestPopupWindow();
        View keys = keyboard.getContentView();
        int province = PROVINCES.indexOf(plate.substring(0, 1));
        ((GridView) keys.findViewById(R.id.gv_provinces3)).performItemClick(null, province, province);
        for (char c : plate.substring(1).toCharArray()) {
            // Each remaining character is compared with every item of all three grids and clicked
            // at each match, so characters are typed in plate order.
            for (int id : new int[]{R.id.gv_digits2, R.id.gv_digits3, R.id.gv_digits4}) {
                GridView grid = keys.findViewById(id);
                for (int key = 0; key < grid.getAdapter().getCount(); key++) {
                    if (String.valueOf(c).equals(grid.getAdapter().getItem(key))) {
                        grid.performItemClick(null, key, key);
                    }
                }
            }
        }
        idle();
    }

    @Test
    public void plateFromTheKeyboardIsBoundAndListed() {
        loginSeedUser();
        ActivityController<CarListActivity> list = ActivityController.of(new CarListActivity(),
                new Intent(app, CarListActivity.class)).setup();
        click(list.get(), R.id.iv_header_option);
        AddCarActivity add = Screens.follow(nextStarted(), AddCarActivity.class).get();
        typeOnKeyboard(add, "粤B6789L");
        // Filling the seventh cell closes the keyboard, and the last cell then holds the plate's
        // final character.
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        assertEquals("L", ((TextView) add.findViewById(R.id.tv_car_num7)).getText().toString());
        click(add, R.id.tv_header_option);
        await("bound and closed", add::isFinishing);
        assertEquals("绑定成功", lastToast());
        // The seed user starts with one plate, and binding appends the new one after it.
        assertEquals(Arrays.asList("粤B12345", "粤B6789L"), Backend.user(SEED_PHONE).get("cars"));

        // The list screen was created before the binding, and the new car is expected as row 1
        // only after a pause and resume.
        list.pause().resume();
        await("the new car listed", () -> rowCount(list.get(), R.id.recycler_cars) == 2
                && row(list.get(), R.id.recycler_cars, 1) != null);
        assertEquals("粤B6789L", text(row(list.get(), R.id.recycler_cars, 1), R.id.tv_car_num));
    }

    @Test
    public void shortPlateRefused() {
        loginSeedUser();
        AddCarActivity add = launch(AddCarActivity.class);
        // an unfinished plate on the keyboard is not taken
        typeOnKeyboard(add, "粤B678");
        click(add, R.id.tv_header_option);
        assertEquals("请输入正确的车牌号码", lastToast());
        // a short plate typed by hand: the server refuses it
        ((EditText) add.findViewById(R.id.et_car_num)).setText("粤B678");
        click(add, R.id.tv_header_option);
        // The hand-typed plate reaches the car-binding endpoint once. The server's refusal text
        // differs from the screen's own, and the user keeps only the seed plate.
        awaitRequest("app-api/car-binding", 1);
        await("the refusal", () -> "请输入正确的车牌号".equals(lastToast()));
        assertFalse(add.isFinishing());
        assertEquals(Arrays.asList("粤B12345"), Backend.user(SEED_PHONE).get("cars"));
    }

    /** A plate matched exactly opens its exit order (a near one: ChooseCarTest). */
    @Test
    public void orderQueryOpensTheExitOrderOfThePlate() {
        loginSeedUser();
        Bundle query = new Bundle();
        query.putBoolean("orderQuery", true);
        query.putString("door_id", "4002");
        // With orderQuery set, the plate is looked up for door 4002 instead of being bound. An
        // exact match starts the exit order with plate and door in the extras and closes this
        // screen.
        AddCarActivity add = launch(AddCarActivity.class, query);
        ((EditText) add.findViewById(R.id.et_car_num)).setText("粤B88888");
        click(add, R.id.tv_header_option);
        await("the exit order", add::isFinishing);
        Intent exit = nextStarted();
        assertEquals(DoorOutDetailActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals("粤B88888", exit.getStringExtra("visitor_id"));
        assertEquals("4002", exit.getStringExtra("door_id"));
    }
}
