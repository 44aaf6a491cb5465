package com.game.coloringbook.quests;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.Quests;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

import app.data.ArtCleaner;
import app.util.AppUtils;

/**
 * Registered by the launcher for clock and date changes. When the quests were started on another
 * day, the new day's quests start (as the quests dialog does at midnight) and event 17 restarts
 * the countdowns; the launcher is then asked to look for quest rewards again (UINotifyEvent 15).
 */
public final class DateTimeMonitorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ArrayList<Quests> quests = ArtCleaner.findAll(Quests.class);
        if (!quests.isEmpty() && !isToday(quests.get(0).getDate())) {
            AppUtils.resetDailyQuests();
            EventBus.getDefault().post(new UINotifyEvent(17));
        }
        EventBus.getDefault().post(new UINotifyEvent(15));
    }

    private static boolean isToday(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR) && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
