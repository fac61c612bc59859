/*
 * Checks whether the system lets this app post notifications, and opens the settings screen where
 * the user can change that.
 */
package com.syvania.ctp.utils.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.syvania.ctp.CApp;

/**
 * 系统通知开关
 */
public class NotificationUtils {

    /**
     * 系统设置中本应用的通知是否打开
     */
    public static boolean isSystemNotificationOpen() {
        // Uses CApp's context, so callers do not need to pass one.
        return NotificationManagerCompat.from(CApp.getContext()).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void goAppNotificationSetting(Activity activity) {
        Intent intent;
        // The per-app notification page exists from O on; older versions fall back to the app
        // details page, which is addressed with a package: URI instead of an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
