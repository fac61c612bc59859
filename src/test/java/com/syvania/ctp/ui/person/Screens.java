package com.syvania.ctp.ui.person;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.syvania.ctp.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Small helpers for the account screens' tests. */
final class Screens {

    private Screens() {
    }

    /** The row view at the position (laid out by the last idle), or null. */
    static View row(Activity activity, int recyclerId, int position) {
        RecyclerView recycler = activity.findViewById(recyclerId);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static int rowCount(Activity activity, int recyclerId) {
        return ((RecyclerView) activity.findViewById(recyclerId)).getAdapter().getItemCount();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Clicks a view of the dialog shown last (DialogUtil's confirm dialogs). */
    static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
    }

    /** Starts, as the app would, the screen an earlier click asked for. */
    static <T extends Activity> ActivityController<T> follow(Intent intent, Class<T> expected) {
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " started, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** A GET on the backend stand-in, as the app's own query would ask it (for state the screens hide). */
    static String serverGet(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(Backend.baseUrl() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A form POST on the backend stand-in, as another screen of the app would send it (to set up state). */
    static String serverPost(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
