/*
 * getSettings builds notification settings from a title and text, reusing the title as the
 * big-content title and the text as the summary. Every other field keeps the defaults of
 * NotificationSettings.
 */
package com.game.coloringbook.job;

import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

/**
 * What a push notification shows and the channel it is posted on.
 */
public final class NotificationConfigs {

    public static NotificationSettings getSettings(String title, String text) {
        NotificationSettings settings = new NotificationSettings();
        settings.title = title;
        settings.text = text;
        settings.bigContentTitle = title;
        settings.summaryText = text;
        return settings;
    }

    /**
     * Every field is public and mutable, so a caller can replace any default after getSettings
     * returns.
     */
    public static final class NotificationSettings {
        public int pictureRes = 2131689472;
        public String title;
        public String text;
        public String bigContentTitle;
        public String summaryText;
        public CharSequence[] choices = {"Love it!", "Later"};
        public String[] people = {};
        public String channelId = "paint_push";
        public String channelName = "New pictures";
        public String channelDescription = "Reminders and new pictures to color";
        public int importance = NotificationManager.IMPORTANCE_HIGH;
        public boolean vibrate = true;
        public int priority = NotificationCompat.PRIORITY_HIGH;
    }
}
