package com.syvania.ctp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.entity.LoginInfoBean;
import com.syvania.ctp.utils.common.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the job tests: the backend stand-in on a loopback port (its address reaches
 * RetrofitHelper through the ctp.api.base.url property), CApp created by Robolectric from the
 * manifest, the permissions the app asks for granted, and small helpers that drive the screens the
 * way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The seed's user: see stubs/com/syvania/ctp/backend/seed.json. */
    protected static final String SEED_PHONE = "13800138000";
    protected static final String SEED_USER_ID = "10001";
    protected static final String SEED_TOKEN = "seed-token-10001";

    protected CApp app;

    @Before
    public void startHost() throws ReflectiveOperationException {
        forgetEarlierScreens();
        Backend.start();
        Backend.reset();
        app = (CApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Robolectric never destroys the screens (and popups) a test leaves behind, so they would still
     * answer the next test's events and stand on the activity stack: each test starts with an empty
     * bus and stack.
     */
    private static void forgetEarlierScreens() throws ReflectiveOperationException {
        while (AppManager.getAppManager().currentActivity() != null) {
            AppManager.getAppManager().removeActivity(AppManager.getAppManager().currentActivity());
        }
        Field subscribers = EventBus.class.getDeclaredField("mSubscribers");
        subscribers.setAccessible(true);
        Map<?, ?> map = (Map<?, ?>) subscribers.get(EventBus.getDefault());
        synchronized (map) {
            map.clear();
        }
    }

    /** ButterKnife re-enables clicks through the main looper; leave nothing pending for the next test. */
    @After
    public void releaseLooper() {
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds: network answers come back on other threads and
     * are handed to the main looper, so this waits for them (30 s at most: the first test of a run
     * also waits for Robolectric to instrument the classes the request goes through).
     */
    protected static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the stand-in has answered a request to the path (e.g. "app-api/user-info") n times in all. */
    protected static void awaitRequest(String path, int times) {
        await(path, () -> Backend.requests().stream().filter(r -> r.endsWith(" " + path)).count() >= times);
        // the answer still has to travel back and be handed to the main looper
        long settled = System.currentTimeMillis() + 300;
        await(path + " answered", () -> System.currentTimeMillis() > settled);
    }

    /** Logs the seed user in as LoginActivity would after app-api/login, without going through its screen. */
    protected void loginSeedUser() {
        LoginInfoBean bean = new LoginInfoBean();
        bean.setUser_id(SEED_USER_ID);
        bean.setUser_token(SEED_TOKEN);
        bean.setPhone(SEED_PHONE);
        app.saveInfo(bean);
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Bundle());
    }

    protected static <T extends Activity> T launch(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtras(extras);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Opens the home screen's side drawer as a user does: its menu button when logged in, else a
     * swipe from the left edge. Nothing draws here, so the slide is stepped as drawing would step it.
     */
    protected static void openDrawer(Activity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawerLayout);
        if (CApp.getInstance().isLogin()) {
            click(main, R.id.iv_header_back);
        } else {
            drawer.openDrawer(Gravity.START);
        }
        for (int i = 0; i < 60 && !drawer.isDrawerOpen(Gravity.START); i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        if (!drawer.isDrawerOpen(Gravity.START)) {
            fail("the drawer did not open");
        }
    }

    /** A tap, only on a control that is shown (performClick alone would reach a hidden one). */
    protected static void click(View view) {
        if (!view.isShown()) {
            fail("tapped a control that is not shown: " + view);
        }
        view.performClick();
        idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The next activity the app started (from any context), or null. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
