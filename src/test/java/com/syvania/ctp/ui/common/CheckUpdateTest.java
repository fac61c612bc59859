/*
 * Tests the update check that the home screen runs against app-api/android-version and the
 * CheckUpdateActivity prompt. prompt launches the home screen, waits for one version request and
 * returns the prompt intent, or null when none was started. Backend.setAppVersion sets the newer
 * version and whether it is forced before the prompt is built from that intent.
 */
package com.syvania.ctp.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.syvania.ctp.AppTestBase;
import com.syvania.ctp.R;
import com.syvania.ctp.backend.Backend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;

/** Job 5: the update check on the home screen and the update prompt. */
public class CheckUpdateTest extends AppTestBase {

    private Intent prompt() {
        launch(MainActivity.class);
        awaitRequest("app-api/android-version", 1);
        Intent next = nextStarted();
        // Skips any other activities the home screen started, and stops at null once the queue is
        // empty.
        while (next != null && !next.getComponent().getClassName().equals(CheckUpdateActivity.class.getName())) {
            next = nextStarted();
        }
        return next;
    }

    @Test
    public void newerVersionOpensThePromptAndUpdateStartsTheDownload() {
        Backend.setAppVersion(20220301, "2.1_20220301", false);
        Intent intent = prompt();
        ActivityController<CheckUpdateActivity> screen = Robolectric.buildActivity(CheckUpdateActivity.class, intent).setup();
        CheckUpdateActivity update = screen.get();
        // The version name is shown with a "v" prefix.
        assertEquals("v2.1_20220301", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
        assertEquals("当前版本", ((TextView) update.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.VISIBLE, update.findViewById(R.id.iv_update_close).getVisibility());
        assertEquals(View.VISIBLE, update.findViewById(R.id.tv_cancel_update).getVisibility());

        // The update button queues exactly one DownloadManager request for the APK under the
        // backend's files path, then disables itself, which keeps a second tap from queueing
        // another download.
        click(update, R.id.tv_update);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals(Backend.baseUrl() + "files/ctp-20220301.apk",
                shadowOf(downloads.getRequest(0)).getUri().toString());
        assertFalse(update.findViewById(R.id.tv_update).isEnabled());

        click(update, R.id.tv_cancel_update);
        assertTrue(update.isFinishing());
        screen.pause().stop().destroy();
        // After destroy, no content observer may remain on the downloads URI.
        assertTrue(shadowOf(update.getContentResolver()).getContentObservers(Uri.parse("content://downloads/my_downloads")).isEmpty());
    }

    @Test
    public void forceModeHidesCloseAndSameVersionOpensNothing() {
        // Called before setAppVersion, so the backend still reports the version it starts with,
        // and no prompt opens.
        assertNull(prompt());

        Backend.setAppVersion(20220301, "2.1_20220301", true);
        CheckUpdateActivity update = Robolectric.buildActivity(CheckUpdateActivity.class, prompt()).setup().get();
        assertEquals(View.GONE, update.findViewById(R.id.iv_update_close).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.tv_cancel_update).getVisibility());
        // In forced mode the back key does not finish the prompt.
        update.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(update.isFinishing());
    }
}
