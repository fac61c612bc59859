/*
 * Tests LocationService with GPS fixes fed through the shadow LocationManager. The test itself
 * subscribes on the simple EventBus and collects each LocationEvent in mEvents. A fix that has a
 * position is posted and stored in SPUtil as text with six decimals. A fix at 0,0 is posted, but
 * nothing is stored.
 */
package com.syvania.ctp.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.receiver.LocationEvent;
import com.syvania.ctp.ui.common.MainActivity;
import com.syvania.ctp.utils.common.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

/** Job 8: the location service the home screen starts keeps the last location and tells it on. */
public class LocationServiceTest extends AppTestBase {

    /**
     * Filled on whatever thread EventBus delivers on, so the tests wait on it with await instead
     * of reading it at once.
     */
    private final List<LocationEvent> mEvents = new ArrayList<>();

    @Subscriber
    private void onLocation(LocationEvent event) {
        mEvents.add(event);
    }

    private void fix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // simulateLocation hands the fix to the listeners that the started service registered, so
        // the service must be created before this call.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void homeStartsItAndItKeepsTheLastLocationAndPostsIt() {
        launch(MainActivity.class);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // The test registers before the service is created, so the first event cannot be missed.
        EventBus.getDefault().register(this);
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);

        fix(22.54001234, 113.95);
        await("the location event", () -> !mEvents.isEmpty());
        assertEquals(22.54001234, mEvents.get(0).getLatitude(), 1e-9);
        // Stored rounded to six decimals: 22.54001234 becomes "22.540012" and 113.95 becomes
        // "113.950000".
        assertEquals("22.540012", SPUtil.get(app, "sp_latest_latitude", ""));
        assertEquals("113.950000", SPUtil.get(app, "sp_latest_longitude", ""));
        // Unregisters so this test instance gets no events posted by later tests.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aFixWithoutPositionIsPostedWithoutItAndNotKept() {
        EventBus.getDefault().register(this);
        // Built without an intent because this case does not go through the home screen.
        Robolectric.buildService(LocationService.class).create().startCommand(0, 1);
        fix(0, 0);
        await("the location event", () -> !mEvents.isEmpty());
        assertEquals(0, mEvents.get(0).getLatitude(), 0);
        // The default "" coming back shows that the 0,0 fix was not kept.
        assertEquals("", SPUtil.get(app, "sp_latest_latitude", ""));
        EventBus.getDefault().unregister(this);
    }
}
