/*
 * Delivers Firebase data messages by starting PaintFirebaseMessagingService with a messaging
 * intent, then checks the posted notifications and the FirebaseAnalytics event log. inBackground()
 * marks the app's process as cached; a push that arrives in the foreground logs its arrival but
 * posts no notification. Inline replies are passed to JobIntentService.onHandleIntent with
 * RemoteInput results attached. setUp() grants the notification permission and clears
 * NotificationHolder.builder, and tearDown() destroys a launcher only if a test built one.
 */
package com.game.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.game.coloringbook.job.JobIntentService;
import com.game.coloringbook.job.PaintFirebaseMessagingService;
import com.game.coloringbook.job.PushNotifier;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.List;

import app.util.PrefsStore;
import notify.NotificationHolder;

@RunWith(AppTestRunner.class)
public class PushTest {
    Application app;
    ShadowNotificationManager notifications;
    ActivityController<Launcher> launcher;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // The static builder is cleared so one test's notification cannot decide whether the next
        // test builds a fresh one.
        NotificationHolder.builder = null;
    }

    @After
    public void tearDown() {
        if (launcher != null) {
            launcher.pause().stop().destroy();
        }
    }

    /** Delivers a data message the way Firebase starts the service. */
    void deliver(String key, String value) {
        // Sent from /topics/base with one data pair, the key and value under test.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "/topics/base").putExtra(key, value);
        Robolectric.buildService(PaintFirebaseMessagingService.class, push).create().startCommand(0, 1);
    }

    /** The app's process is listed, but not in the foreground. */
    void inBackground() {
        // One process entry with this package name and cached importance, so the app counts as in
        // the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    /**
     * Looks up the last logged event with this name and returns its "p1" parameter, which sits at
     * the same index in the params list. Returns null if the event was never logged.
     */
    static String lastEvent(String name) {
        List<String> names = FirebaseAnalytics.getInstance(null).eventNames;
        int i = names.lastIndexOf(name);
        return i < 0 ? null : FirebaseAnalytics.getInstance(null).eventParams.get(i).getString("p1");
    }

    /**
     * Adds inline reply text under extra.COMMENT to the intent in the same way the system fills a
     * reply, and returns the same intent.
     */
    Intent reply(Intent target, String text) {
        Bundle results = new Bundle();
        results.putCharSequence("extra.COMMENT", text);
        RemoteInput input = new RemoteInput.Builder("extra.COMMENT").build();
        RemoteInput.addResultsToIntent(new RemoteInput[]{input}, target, results);
        return target;
    }

    @Test
    public void backgroundPushPostsTheGreetingAndOpensLauncherFromTheNotification() throws Exception {
        inBackground();
        deliver("t", "Time to <b>color</b>!");

        Notification notification = notifications.getNotification(PushNotifier.NOTIFICATION_ID);
        assertEquals("paint_push", notification.getChannelId());
        // The push channel must be created with high importance.
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.getNotificationChannels().get(0).getImportance());
        TextView text = notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.notification_text);
        // The notification view shows the text with the markup rendered, while the arrival event
        // logs the raw string.
        assertEquals("Time to color!", text.getText().toString());
        assertEquals("Time to <b>color</b>!", lastEvent("notify_arrive"));

        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Launcher.class.getName(), open.getComponent().getClassName());
        // Opening from the notification starts Launcher with src = src_notify, and that launch
        // logs notify_open.
        assertEquals("src_notify", open.getStringExtra("src"));
        launcher = Robolectric.buildActivity(Launcher.class, open).setup();
        LauncherTest.settle();
        assertTrue(FirebaseAnalytics.getInstance(null).eventNames.contains("notify_open"));
    }

    @Test
    public void hourPushGreetsByTheHourAndForegroundPushPostsNothing() {
        deliver("time", "10");
        // The first message arrives while the app is in the foreground: nothing is posted, but the
        // arrival and the foreground event are logged.
        assertEquals(0, notifications.size());
        assertEquals("morning", lastEvent("notify_arrive"));
        assertTrue(FirebaseAnalytics.getInstance(null).eventNames.contains("notify_app_foreground"));

        inBackground();
        deliver("time", "07");
        // Hour "07" in the background logs an empty greeting and posts one notification.
        assertEquals("", lastEvent("notify_arrive"));
        assertEquals(1, notifications.size());
    }

    @Test
    public void inlineReplyToThePushUpdatesItsNotification() {
        inBackground();
        deliver("t", "New pictures");
        Notification pushed = notifications.getNotification(PushNotifier.NOTIFICATION_ID);

        JobIntentService service = Robolectric.buildService(JobIntentService.class).create().get();
        // The reply rebuilds the push notification under the same id rather than adding a second
        // one; it keeps the channel and the src extra and shows the reply in its history.
        service.onHandleIntent(reply(new Intent("action.COMMENT"), "Love it!"));

        Notification updated = notifications.getNotification(PushNotifier.NOTIFICATION_ID);
        assertEquals(1, notifications.size());
        CharSequence[] history = updated.extras.getCharSequenceArray(NotificationCompat.EXTRA_REMOTE_INPUT_HISTORY);
        assertEquals("Love it!", history[0].toString());
        assertEquals("src_notify", shadowOf(updated.contentIntent).getSavedIntent().getStringExtra("src"));
        assertEquals(pushed.getChannelId(), updated.getChannelId());
    }

    @Test
    public void replyWithoutAPushBuildsAReplyNotificationWhoseActionComesBack() {
        JobIntentService service = Robolectric.buildService(JobIntentService.class).create().get();
        // Without reply text, nothing is posted.
        service.onHandleIntent(new Intent("action.COMMENT"));
        assertEquals(0, notifications.size());

        service.onHandleIntent(reply(new Intent("action.COMMENT"), "Later"));
        Notification notification = notifications.getNotification(PushNotifier.NOTIFICATION_ID);
        Notification.Action action = notification.actions[0];
        assertEquals("extra.COMMENT", action.getRemoteInputs()[0].getResultKey());
        // The rebuilt notification offers one reply action with two preset choices.
        assertEquals(2, action.getRemoteInputs()[0].getChoices().length);
        assertEquals(Launcher.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // The action's intent leads back to JobIntentService, so a reply through it lands in the
        // notification's history.
        Intent back = shadowOf(action.actionIntent).getSavedIntent();
        assertEquals(JobIntentService.class.getName(), back.getComponent().getClassName());
        service.onHandleIntent(reply(back, "Love it!"));
        CharSequence[] history = notifications.getNotification(PushNotifier.NOTIFICATION_ID).extras.getCharSequenceArray(NotificationCompat.EXTRA_REMOTE_INPUT_HISTORY);
        assertEquals("Love it!", history[0].toString());
    }

    @Test
    public void launcherAsksForNotificationsAndSubscribesToTheBaseTopic() throws Exception {
        // Denying the permission makes the launcher request it on start.
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS");
        launcher = Robolectric.buildActivity(Launcher.class).setup();
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(launcher.get()).getLastRequestedPermission().requestedPermissions[0]);
        // Two rounds of settling give the topic subscription time to finish, store "s" and log
        // subscribe_success.
        LauncherTest.settle();
        LauncherTest.settle();
        assertEquals("s", PrefsStore.getStringOrDefault(app, "sp:firebase:sub", ""));
        assertTrue(FirebaseAnalytics.getInstance(null).eventNames.contains("subscribe_success"));
    }
}
