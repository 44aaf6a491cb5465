/*
 * Decides whether and how to show a notification for an incoming push data map. handlePushData
 * picks a Greeting from the payload and records an arrival event. showIfInBackground then checks
 * whether this package's process is in the foreground. Only when it is not, and notifications are
 * enabled, does showNotification build a custom-view notification that opens Launcher. That
 * builder is stored in NotificationHolder.builder, where JobIntentService reuses it to repost
 * under the same NOTIFICATION_ID. The singleton's greeting and notificationManager fields are
 * overwritten by later calls.
 */
package com.game.coloringbook.job;

import notify.Greeting;
import notify.NotificationHolder;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.game.coloringbook.Launcher;

import app.util.AppUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PushNotifier {
    public static final PushNotifier INSTANCE = new PushNotifier();
    /**
     * One id for the push notification, so that a reply from JobIntentService updates it.
     */
    public static final int NOTIFICATION_ID = 1;
    /**
     * Maps payload hour strings to greetings. It is filled once in the static block with the keys
     * "10", "16" and "20".
     */
    public static final HashMap<String, Greeting> greetingsByHour = new HashMap<>();
    /**
     * Assigned in showIfInBackground just before showNotification is called; showNotification
     * posts through it.
     */
    public NotificationManagerCompat notificationManager;
    /**
     * Replaced by each handlePushData call. When "t" is absent, its text is the value recorded for
     * the arrival event.
     */
    public Greeting greeting = new Greeting("");

    static {
        greetingsByHour.put("10", new Greeting("morning"));
        greetingsByHour.put("16", new Greeting("afternoon"));
        greetingsByHour.put("20", new Greeting("night"));
    }

    public final void handlePushData(Context context, Map<String, String> data) {
        String time = "";
        try {
            // "t" takes priority: its value becomes both the greeting and the text shown in the
            // notification. Without it, time stays empty and the text view is left unset.
            if (data.containsKey("t")) {
                time = data.get("t");
                greeting = new Greeting(time);
                AppUtils.recordEventWithValue("notify_arrive", time);
            } else {
                String hour;
                if (data.containsKey("time")) {
                    hour = data.get("time");
                } else {
                    // A missing "time" falls back to "16", which maps to "afternoon". An hour not
                    // in the map, such as "12", gets a Greeting built from an empty string.
                    hour = "16";
                }
                if (!greetingsByHour.containsKey(hour)) {
                    greeting = new Greeting("");
                } else {
                    greeting = greetingsByHour.get(hour);
                }
                AppUtils.recordEventWithValue("notify_arrive", greeting.text);
            }
            showIfInBackground(context, time);

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.recordEventWithValue("unexpected", (e.getMessage()) + ":" + (AppUtils.stackTraceToString(e)));
        }
    }

    public final void showIfInBackground(Context context, String text) {
        // The app counts as foreground only if some running process has this package's name and
        // IMPORTANCE_FOREGROUND. A null list, or no match, counts as background.
        List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getRunningAppProcesses();
        boolean isForeground;
        if (processes != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = processes.iterator();
            // The loop ends on the first match, with true, or when the iterator runs out, with
            // false.
            while (true) {
                if (iterator.hasNext()) {
                    ActivityManager.RunningAppProcessInfo info = iterator.next();
                    if (!info.processName.equals(context.getPackageName()) || info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        continue;
                    }

                    isForeground = true;
                    break;
                }
                isForeground = false;
                break;
            }
        } else {
            isForeground = false;
        }

        // No notification is shown while the app is in the foreground.
        if (isForeground) {
            // In the foreground, only the current hour of day (0–23) is recorded and nothing is
            // shown.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            AppUtils.recordEventWithValue("notify_app_foreground", "" + hour);
        } else {
            notificationManager = NotificationManagerCompat.from(context);
            // When notifications are disabled for the app, an event is recorded and nothing is
            // posted.
            if (!notificationManager.areNotificationsEnabled()) {
                AppUtils.recordEvent("notify_disable");
            } else {
                try {
                    // notify_show is recorded whenever showNotification returns normally,
                    // including when its permission check skipped posting.
                    this.showNotification(context, text);
                    AppUtils.recordEvent("notify_show");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint({"WrongConstant"})
    public final void showNotification(Context context, String text) {
        NotificationConfigs.NotificationSettings settings = NotificationConfigs.getSettings(text, text);
        String channelId = NotificationChannels.createChannel(context, settings);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        // The builder is published before it is built, so a reply handled by JobIntentService
        // reuses this builder, with its channel id and custom view.
        NotificationHolder.builder = builder;
        Intent launchIntent = new Intent(context, Launcher.class);
        launchIntent.putExtra("src", "src_notify");
        // SINGLE_TOP together with CLEAR_TOP delivers the intent to an existing Launcher on top
        // instead of starting another. NEW_TASK is required when starting an activity from a
        // non-activity context.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent notifyPendingIntent;
        builder.setSmallIcon(2131689472);
        builder.setDefaults(Notification.DEFAULT_ALL);

        builder.setCategory(NotificationCompat.CATEGORY_SOCIAL);
        builder.setPriority(settings.priority);
        builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

        RemoteViews notificationView = new RemoteViews(context.getPackageName(), 2131558699);
        // Empty text leaves the view's text as laid out. Otherwise the text is parsed as HTML,
        // with HtmlCompat on API 24 and above and the single-argument Html.fromHtml below that.
        if (!"".equals(text)) {
            if (Build.VERSION.SDK_INT >= 24) {
                notificationView.setTextViewText(2131362605, HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
            } else {
                notificationView.setTextViewText(2131362605, Html.fromHtml(text));
            }
        }

        int flags;

        // From API 31 a PendingIntent must declare its mutability. Below that, UPDATE_CURRENT
        // refreshes the extras of an existing PendingIntent with request code 1111.
        if (Build.VERSION.SDK_INT >= 31) {
            flags = PendingIntent.FLAG_MUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        int requestCode = 1111;
        notifyPendingIntent = PendingIntent.getActivity(context, requestCode, launchIntent, flags);

        builder.setContent(notificationView);
        builder.setContentIntent(notifyPendingIntent);
        // The same pending intent also serves as the full-screen intent, with the high-priority
        // flag set.
        builder.setFullScreenIntent(notifyPendingIntent, true);
        builder.setCustomContentView(notificationView);

        // On API 31 and above, DecoratedCustomViewStyle wraps the custom view in the system's
        // standard notification frame.
        if (Build.VERSION.SDK_INT >= 31) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }

        Notification notification = builder.build();

        // Plain assignment overwrites the flags set by build(), leaving only auto-cancel, so
        // tapping the notification dismisses it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        // Without the POST_NOTIFICATIONS permission the notification is built but not posted, and
        // no error is raised.
        if (ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

}
