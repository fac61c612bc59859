package com.syvania.ctp.ui.person;

import android.app.Activity;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.utils.common.AppManager;

import org.junit.After;
import org.simple.eventbus.EventBus;

/**
 * Robolectric does not destroy the screens a test leaves behind, so they would stay on the
 * EventBus and answer the next test's events (e.g. "cancel_zhanyong"); this takes them off, as
 * their onDestroy would.
 */
public abstract class PersonTestBase extends AppTestBase {

    @After
    public void releaseScreens() {
        for (Activity a = AppManager.getAppManager().currentActivity(); a != null;
                a = AppManager.getAppManager().currentActivity()) {
            EventBus.getDefault().unregister(a);
            AppManager.getAppManager().removeActivity(a);
        }
    }
}
