/*
 * Checks that the binding hub's three entries start the car list, the members screen and the usual
 * parking screen. The members intent must carry its title and a member-list URL ending with the
 * seed user's id and token as query parameters.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;

import org.junit.Test;

public class BindingTest extends AppTestBase {

    @Test
    public void hubOpensCarsMembersAndUsualSpaces() {
        loginSeedUser();
        BindingActivity activity = launch(BindingActivity.class);
        click(activity, R.id.layout_binding);
        assertEquals(CarListActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity, R.id.layout_members);
        Intent members = nextStarted();
        assertEquals(MembersActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("亲朋成员", members.getStringExtra("param_title"));
        assertTrue(members.getStringExtra("param_url").endsWith("member-list?user_id=" + SEED_USER_ID + "&user_token=" + SEED_TOKEN));
        click(activity, R.id.layout_parking);
        assertEquals(UsualParkingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
