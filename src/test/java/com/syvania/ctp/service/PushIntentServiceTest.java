/*
 * Tests PushIntentService: a pushed JSON message shows a notification, triggers a new index load
 * and opens a screen when tapped. push delivers the message through PushAgent, checks that the
 * delivery started PushIntentService, runs that service with Robolectric and waits for the
 * notification count to rise. NotificationManager keeps earlier notifications, so push returns
 * them all, and callers pick the one they want.
 */
package com.syvania.ctp.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.ui.common.MainActivity;
import com.syvania.ctp.ui.common.WebViewActivity;
import com.syvania.ctp.ui.parking.PlaneActivity;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** Job 8: a pushed message becomes a notification, refreshes the home screen and opens its screen. */
public class PushIntentServiceTest extends AppTestBase {

    /** Pushes the message the way the push stand-in delivers it and runs the service it starts. */
    List<Notification> push(String extraI) {
        // The "i" extra is written only when extraI is not null; otherwise extra is the empty
        // object {}.
        String json = "{\"display_type\":\"notification\",\"body\":{\"title\":\"停车提醒\",\"text\":\"您的订单已结算\","
                + "\"ticker\":\"停车提醒\"},\"extra\":{" + (extraI == null ? "" : "\"i\":\"" + extraI + "\"") + "}}";
        // Clears the queue so the next started service is the one this delivery starts.
        shadowOf(app).clearStartedServices();
        PushAgent.getInstance(app).deliver(json);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), started.getComponent().getClassName());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Counted before the service runs, so the wait below ends only when a new notification has
        // been added.
        int before = shadowOf(nm).getAllNotifications().size();
        Robolectric.buildService(PushIntentService.class, started).create().startCommand(0, 1);
        await("the notification", () -> shadowOf(nm).getAllNotifications().size() > before);
        return shadowOf(nm).getAllNotifications();
    }

    private static long indexLoads() {
        return Backend.requests().stream().filter(r -> r.endsWith(" api-v2/index-app")).count();
    }

    @Test
    public void messageShowsANotificationRefreshesHomeAndItsClickOpensTheMessages() throws Exception {
        loginSeedUser();
        launch(MainActivity.class);
        long loads = indexLoads();
        // A message with "1," is shown with its title and text, and tapping it opens the message
        // list.
        Notification shown = push("1,").get(0);
        assertEquals("停车提醒", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的订单已结算", shown.extras.getString(Notification.EXTRA_TEXT));
        await("the home refresh", () -> indexLoads() > loads);

        shown.contentIntent.send();
        idle();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("param_url").contains("client/msg-list?user_id=" + SEED_USER_ID));
    }

    @Test
    public void parkMessageOpensItsPlanAndAMessageWithoutTypeOpensNothing() throws Exception {
        launch(MainActivity.class);
        // "13,1001,1" opens PlaneActivity for park 1001. The wait keeps taking started intents
        // until that one appears.
        push("13,1001,1");
        await("the plan", () -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(PlaneActivity.class.getName())
                    && "1001".equals(next.getStringExtra("park_id"));
        });

        List<Notification> shown = push(null);
        // The list still holds the notification from the first push, so the last one is the
        // message without "i" that was just shown.
        shown.get(shown.size() - 1).contentIntent.send();
        idle();
        // A message without a type opens no screen when tapped.
        assertNull(nextStarted());
    }
}
