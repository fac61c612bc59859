/*
 * Tests the entry-gate screen. Launching it with door_id 4001 loads the park's name, its price and
 * the user's phone. The plate is typed through the popup keyboard by clicking grid cells by label,
 * and read back by joining the eight plate boxes. Tests also bind another phone through a returned
 * result, check the keyboard's rules for the second character and for deleting, and check that a
 * car already inside is refused.
 */
package com.syvania.ctp.ui.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvania.ctp.R;

import org.junit.Test;

/** Entering by a gate: the park's data, a plate on the plate keyboard (TakeCarBindWin) or a bound phone, app-api/park-enter. */
public class DoorInDetailTest extends ParkingTestBase {

    /**
     * The plate boxes in order. Empty boxes add nothing when joined, so a plate of fewer than
     * eight characters reads without gaps.
     */
    private static final int[] BOXES = {R.id.tv_car_num11, R.id.tv_car_num12, R.id.tv_car_num13, R.id.tv_car_num14,
            R.id.tv_car_num15, R.id.tv_car_num16, R.id.tv_car_num17, R.id.tv_car_num18};

    private static String plate(Activity screen) {
        StringBuilder plate = new StringBuilder();
        for (int id : BOXES) {
            plate.append(text(screen, id));
        }
        return plate.toString();
    }

    /** Presses the keys with those labels on the grid of the plate keyboard. */
    private static void keys(PopupWindow keyboard, int grid, String... labels) {
        // The grid is looked up in the popup's content view, because the keyboard is its own
        // window and not part of the activity's views.
        GridView keys = keyboard.getContentView().findViewById(grid);
        for (String label : labels) {
            // Every cell whose label matches is clicked. performItemClick is given no view and
            // uses the position as the id.
            for (int i = 0; i < keys.getAdapter().getCount(); i++) {
                if (label.equals(keys.getAdapter().getItem(i))) {
                    keys.performItemClick(null, i, i);
                }
            }
        }
    }

    private DoorInDetailActivity entryGate() {
        Bundle door = new Bundle();
        door.putString("door_id", "4001");
        DoorInDetailActivity screen = launch(DoorInDetailActivity.class, door);
        // The park's name appearing is taken as the sign that the gate's data has loaded.
        await("the park", () -> "科技园停车场".equals(text(screen, R.id.tv_park_name)));
        return screen;
    }

    private PopupWindow keyboard(DoorInDetailActivity screen) {
        click(screen, R.id.layout_input_code1);
        // The latest popup window after the tap is taken to be the keyboard.
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void aPlateIsTypedAPhoneBoundAndTheCarEnters() {
        loginSeedUser();
        DoorInDetailActivity screen = entryGate();
        assertEquals("前15分钟免费，之后5元/小时", text(screen, R.id.tv_park_price));
        assertEquals(SEED_PHONE, text(screen, R.id.tv_phone_num));

        PopupWindow keyboard = keyboard(screen);
        // After the province key, further keys go to the gv_digits2 grid.
        keys(keyboard, R.id.gv_provinces3, "粤");
        keys(keyboard, R.id.gv_digits2, "B", "1", "2", "3", "4", "5");
        assertEquals("粤B12345", plate(screen));

        click(screen, R.id.tv_to_bind_phone);
        Intent bind = startedAmong(BindPhoneActivity.class);
        // The phone comes back as the bind_phone extra of an OK result, and it replaces the phone
        // shown.
        shadowOf(screen).receiveResult(bind, Activity.RESULT_OK, new Intent().putExtra("bind_phone", "13900139000"));
        assertEquals("13900139000", text(screen, R.id.tv_phone_num));

        click(screen, R.id.tv_to_park_in);
        Dialog entered = shownDialog();
        // Confirming the entry dialog closes it and finishes the screen.
        click(entered.findViewById(R.id.tv_dialog_option2));
        assertFalse(entered.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theKeyboardTakesNoDigitSecondAndDeletesToTheProvinces() {
        DoorInDetailActivity screen = entryGate();
        PopupWindow keyboard = keyboard(screen);
        View provinces = keyboard.getContentView().findViewById(R.id.gv_provinces3);

        keys(keyboard, R.id.gv_provinces3, "京");
        // The first "1" is dropped because the second character must be a letter, so these three
        // keys give A1. The L key then comes from the gv_digits3 grid.
        keys(keyboard, R.id.gv_digits2, "1", "A", "1");
        keys(keyboard, R.id.gv_digits3, "L");
        assertEquals("京A1L", plate(screen));
        // The province grid is hidden once the province is typed.
        assertEquals(View.GONE, provinces.getVisibility());

        // Four deletes remove all four characters, and the province grid becomes visible again.
        for (int i = 0; i < 4; i++) {
            click(keyboard.getContentView().findViewById(R.id.iv_del));
        }
        assertEquals("", plate(screen));
        assertEquals(View.VISIBLE, provinces.getVisibility());
    }

    @Test
    public void aCarAlreadyInsideIsRefused() {
        loginSeedUser();
        // The user's car enters first, so the second entry at the same gate is refused and the
        // screen stays open.
        enterByTheGate();

        DoorInDetailActivity again = entryGate();
        click(again, R.id.tv_to_park_in);
        await("refused", () -> "您已在场内".equals(lastToast()));
        assertFalse(again.isFinishing());
    }
}
