/*
 * Declares a broadcast receiver whose onReceive takes no action on the delivered context or
 * intent.
 */
package com.game.coloringbook.job;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushJobReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
