package notify;

import androidx.core.app.NotificationCompat;

/**
 * The builder of the last push notification, shared by PushNotifier and JobIntentService.
 */
public final class NotificationHolder {
    public static NotificationCompat.Builder builder;
}
