package app.events2;

import android.content.Context;
import android.content.SharedPreferences;

import app.crash2.CrashShieldHandler;

import java.util.LinkedList;

/**
 * Sends a one-time install event for each app id, then stores the send time so that later runs
 * skip it.
 */
public final class AttributionPinger implements Runnable {
  public final Context context;
  public final String prefsName;
  public final String appId;

  public AttributionPinger(Context context, String appId) {
    this.context = context;
    this.prefsName = "com.facebook.sdk.attributionTracking";
    this.appId = appId;
  }

  @Override
  public void run() {
    if (CrashShieldHandler.isShielded(this)) {
      return;
    }

    try {
      SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
      String pingKey = appId + "pingForOnDevice";
      long lastPing = preferences.getLong(pingKey, 0);

      // Zero means no ping is stored yet. The timestamp is still written when sending fails,
      // because that error is caught inside.
      if (lastPing == 0) {
        if (!CrashShieldHandler.isShielded(EventSender.class)) {
          try {
            EventSender.sendEvents(EventSender.EventType.MOBILE_APP_INSTALL, appId, new LinkedList<>());
          } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(EventSender.class, th);
          }
        }

        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(
            pingKey,
            System.currentTimeMillis());
        editor.apply();
      }
    } catch (Throwable th) {
      CrashShieldHandler.handleThrowable(this, th);
    }
  }
}
