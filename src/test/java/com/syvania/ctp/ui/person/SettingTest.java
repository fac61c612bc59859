/*
 * Tests the settings screen. The auto-unlock switch writes unlock_auto on the backend user, and
 * the already-launched home screen then fetches its auto-unlock list again. The version row shows
 * the build's version. A manual update check reports that the app is up to date, then starts
 * CheckUpdateActivity with the newer version name once the backend offers one.
 */
package com.syvania.ctp.ui.person;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;
import com.syvania.ctp.ui.common.CheckUpdateActivity;
import com.syvania.ctp.ui.common.MainActivity;

import org.junit.Test;

public class SettingTest extends AppTestBase {

    /**
     * Matches a space before the path, so a longer path that only ends with the same text is not
     * counted.
     */
    private static long count(String path) {
        return Backend.requests().stream().filter(r -> r.endsWith(" " + path)).count();
    }

    @Test
    public void autoUnlockSwitchTellsTheHomeScreen() {
        loginSeedUser();
        // The home screen is launched first so it exists to react to the switch, and the request
        // count read before the tap is the baseline for the later await.
        launch(MainActivity.class);
        SettingActivity activity = launch(SettingActivity.class);
        SwitchCompat sw = activity.findViewById(R.id.sw_switch);

        long homeLoads = count("api-v2/unlocks-auto");
        click(activity, R.id.view_switch);
        await("the switch on", sw::isChecked);
        assertEquals(1, Backend.user(SEED_PHONE).get("unlock_auto"));
        await("the home screen reloading its auto-unlock list", () -> count("api-v2/unlocks-auto") > homeLoads);

        click(activity, R.id.view_switch);
        await("the switch off", () -> !sw.isChecked());
        assertEquals(0, Backend.user(SEED_PHONE).get("unlock_auto"));
    }

    @Test
    public void versionShownAndUpdateCheckedByHand() {
        loginSeedUser();
        SettingActivity activity = launch(SettingActivity.class);
        assertEquals("V2.0_20211208", ((TextView) activity.findViewById(R.id.tv_current_version)).getText().toString());

        click(activity, R.id.layout_check_update);
        await("the up-to-date toast", () -> "当前已是最新版本".equals(lastToast()));

        // The backend now offers a newer version code and name. The await keeps taking started
        // intents until one is for CheckUpdateActivity with that name in version_code.
        Backend.setAppVersion(20220301, "2.1_20220301", false);
        click(activity, R.id.layout_check_update);
        await("the update screen", () -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(CheckUpdateActivity.class.getName())
                    && "2.1_20220301".equals(next.getStringExtra("version_code"));
        });
    }
}
