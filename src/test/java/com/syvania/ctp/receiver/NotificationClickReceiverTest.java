/*
 * Sends NotificationClickReceiver a broadcast with the type and msg_id extras that a pushed
 * message carries, then checks which activity it starts. Order and notice types open
 * WebViewActivity at URLs that carry the session, while types 6, 8 and 9 open their own screens.
 * Type 13 and an empty type start nothing.
 */
package com.syvania.ctp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.ui.common.MainActivity;
import com.syvania.ctp.ui.common.WebViewActivity;
import com.syvania.ctp.ui.person.MonthRentActivity;
import com.syvania.ctp.ui.person.MyDepositActivity;
import com.syvania.ctp.ui.person.MyShareActivity;

import org.junit.Test;

/** Job 8: a click on a pushed notification opens the screen of its type. */
public class NotificationClickReceiverTest extends AppTestBase {

    /**
     * Runs the looper after the broadcast so the receiver's work is done, then returns whatever
     * nextStarted gives, which is null when nothing was opened.
     */
    private Intent clickNotification(String type, String msgId) {
        Intent click = new Intent(app, NotificationClickReceiver.class);
        click.putExtra("type", type);
        click.putExtra("msg_id", msgId);
        app.sendBroadcast(click);
        idle();
        return nextStarted();
    }

    private static void assertScreen(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The receiver is not an Activity, so Android requires FLAG_ACTIVITY_NEW_TASK on any
        // activity it starts.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void eachTypeOpensItsScreen() {
        loginSeedUser();
        launch(MainActivity.class);
        // Counts index loads before the click, so the wait below can tell a new load from the ones
        // that launching the home screen already made.
        long loads = Backend.requests().stream().filter(r -> r.endsWith(" api-v2/index-app")).count();
        Intent order = clickNotification("2", "555");
        assertScreen(WebViewActivity.class, order);
        assertTrue(order.getStringExtra("param_url").endsWith("client/order-info-device?user_id=" + SEED_USER_ID
                + "&user_token=" + SEED_TOKEN + "&order_id=555"));
        // An order message refreshes the home screen too.
        await("the home refresh", () -> Backend.requests().stream().filter(r -> r.endsWith(" api-v2/index-app")).count() > loads);

        assertTrue(clickNotification("7", "88").getStringExtra("param_url").contains("client/notice-detail?user_id="
                + SEED_USER_ID));
        assertScreen(MyShareActivity.class, clickNotification("6", ""));
        assertScreen(MonthRentActivity.class, clickNotification("8", ""));
        assertScreen(MyDepositActivity.class, clickNotification("9", ""));
        // Type 13 with an id, and an empty type, both open no screen.
        assertNull(clickNotification("13", "1001"));
        assertNull(clickNotification("", ""));
    }
}
