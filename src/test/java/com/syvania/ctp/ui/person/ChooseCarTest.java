/*
 * Covers order-query mode when a typed plate has no exact match. After the order query for door
 * 4002, a chooser lists one parked plate with 6 in its same-number field. Picking it starts the
 * exit order with that plate and door, and closes both the chooser and the add-car screen.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.ui.parking.DoorOutDetailActivity;

import org.junit.Test;

public class ChooseCarTest extends AppTestBase {

    @Test
    public void pickedPlateOpensItsExitOrder() {
        loginSeedUser();
        Bundle query = new Bundle();
        query.putBoolean("orderQuery", true);
        query.putString("door_id", "4002");
        AddCarActivity add = launch(AddCarActivity.class, query);
        ((EditText) add.findViewById(R.id.et_car_num)).setText("粤B88887");
        click(add, R.id.tv_header_option);
        awaitRequest("app-api/order-querying", 1);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it fetched, since a lambda can
        // only capture effectively final locals.
        await("the plate chooser", () -> (next[0] = nextStarted()) != null);
        ChooseCarActivity choose = Screens.follow(next[0], ChooseCarActivity.class).get();
        ListView cars = choose.findViewById(R.id.lv_cars);
        await("the parked plate offered", () -> cars.getAdapter().getCount() == 1 && cars.getChildCount() == 1);
        assertEquals("粤B88888", Screens.text(cars.getChildAt(0), R.id.tv_car_no));
        assertEquals("6", Screens.text(cars.getChildAt(0), R.id.tv_same_num));

        cars.performItemClick(cars.getChildAt(0), 0, 0);
        Intent exit = nextStarted();
        assertEquals(DoorOutDetailActivity.class.getName(), exit.getComponent().getClassName());
        assertEquals("粤B88888", exit.getStringExtra("visitor_id"));
        assertEquals("4002", exit.getStringExtra("door_id"));
        assertTrue(choose.isFinishing() && add.isFinishing());
    }
}
