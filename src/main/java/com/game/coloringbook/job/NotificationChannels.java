/*
 * Builds a notification channel from the given settings on API 26 and above and returns its id. On
 * older versions it returns null, since channels do not exist there.
 */
package com.game.coloringbook.job;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public final class NotificationChannels {
    public static String createChannel(Context context, NotificationConfigs.NotificationSettings notificationSettings) {
        NotificationChannel notificationChannel;

        String channelId = null;
        if (Build.VERSION.SDK_INT >= 26) {
            notificationChannel = new NotificationChannel(notificationSettings.channelId, notificationSettings.channelName, notificationSettings.importance);
            notificationChannel.setDescription(notificationSettings.channelDescription);
            notificationChannel.enableVibration(notificationSettings.vibrate);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            // The id read back equals settings.channelId. Creating a channel whose id already
            // exists updates its name and description rather than making a duplicate.
            channelId = notificationChannel.getId();

            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        }
        return channelId;
    }
}
