/*
 * Posts a push message as a high-importance notification that opens the given PendingIntent and
 * disappears when tapped. On Android O and later it creates the channel on every call before
 * building the notification, and each message gets its own notification id.
 */
package com.syvania.ctp.utils.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.syvania.ctp.R;

/**
 * 显示推送消息通知
 */
public class NotificationShowUtils {
    private static final String CHANNEL_ID = "ctp_push";
    private static final String CHANNEL_NAME = "消息推送";

    private final Context mContext;
    private final NotificationManager mManager;

    public NotificationShowUtils(Context context) {
        mContext = context;
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void sendNotification(String title, String text, String ticker, PendingIntent pendingIntent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from O on; creating one that already exists keeps the
            // importance the user chose, so an existing channel is left as it is.
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        // 每条消息单独显示
        mManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
