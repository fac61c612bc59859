/*
 * Tests GuideActivity: three swipe pages with the start button only on the last one, a first-run
 * flag kept per app version, and the permission request with its refusal dialog. The first-run
 * flag lives in SPUtil under a key that begins with the version name. Once the flag is written,
 * later launches skip straight to the home screen. Logging out clears it.
 */
package com.syvania.ctp.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.Screen;
import com.syvania.ctp.utils.common.SPUtil;
import com.syvania.ctp.utils.common.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

/** Job 1: the guide pages, the permission request, the start button and the first-run flag. */
public class GuideTest extends AppTestBase {

    /**
     * The version name is prefixed to the key, so each app version shows the guide once.
     */
    private String firstInKey() {
        return Utils.getVersionName(app) + "sp_is_first_in";
    }

    @Test
    public void swipeToLastPageAndStartOpensHomeOnceForThisVersion() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp_guides);
        View start = guide.findViewById(R.id.tv_start);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(View.GONE, start.getVisibility());
        pages.setCurrentItem(1);
        idle();
        // The second page still hides the start button; only the third and last page shows it.
        assertEquals(View.GONE, start.getVisibility());
        pages.setCurrentItem(2);
        idle();
        assertEquals(View.VISIBLE, start.getVisibility());

        click(start);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // SPUtil.get falls back to true, so false means the flag was written.
        assertFalse((boolean) SPUtil.get(app, firstInKey(), true));

        // The start route: the launcher now goes straight to the home screen.
        GuideActivity again = launch(GuideActivity.class);
        // With the flag written, the guide finishes at once and opens the home screen.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Logging out removes the flag, so the guide shows again.
        app.exitUser();
        assertFalse(launch(GuideActivity.class).isFinishing());
        // After logout the guide stays open and starts nothing.
        assertEquals(null, nextStarted());
    }

    @Test
    public void asksForLocationPhoneAndStorageAndExplainsARefusal() {
        // Phone-state permission is denied up front, so the guide still has it to request.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        GuideActivity guide = launch(GuideActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(guide).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        // The answers follow the order of the request itself, so only the phone-state entry is
        // refused, wherever it sits.
        int[] answers = new int[request.requestedPermissions.length];
        for (int i = 0; i < answers.length; i++) {
            answers[i] = Manifest.permission.READ_PHONE_STATE.equals(request.requestedPermissions[i])
                    ? PackageManager.PERMISSION_DENIED : PackageManager.PERMISSION_GRANTED;
        }
        guide.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, answers);
        idle();
        // Refusing one permission shows a dialog that explains it.
        assertTrue(Screen.dialog().contains("当前应用缺少必要权限"));
    }
}
