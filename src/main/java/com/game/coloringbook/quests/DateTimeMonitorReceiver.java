package com.game.coloringbook.quests;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.game.coloringbook.item.UINotifyEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered by the launcher for clock and date changes: a new day may finish or renew quests,
 * so the launcher is asked to look for quest rewards again (UINotifyEvent 15).
 */
public final class DateTimeMonitorReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBus.getDefault().post(new UINotifyEvent(15));
    }
}
