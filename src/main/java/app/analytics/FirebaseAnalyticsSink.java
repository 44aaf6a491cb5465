package app.analytics;

import android.os.Bundle;

import com.game.coloringbook.GameApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;

/**
 * Forwards events to Firebase Analytics. initialize must run first, or the null-checked methods
 * silently drop events.
 */
public final class FirebaseAnalyticsSink implements AnalyticsSink {

  public FirebaseAnalytics firebaseAnalytics;

  @Override
  public void logEventWithParams(String event, HashMap<String, String> params) {
    // This method has no null check. On an uninitialized sink the call throws, the catch swallows
    // it and the event is lost.
    try {
      Bundle bundle = new Bundle();
      for (String key : params.keySet()) {
        bundle.putString(key, params.get(key));
      }
      firebaseAnalytics.logEvent(event, bundle);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void logEventWithParam(String event, String value) {
    if (firebaseAnalytics != null) {
      Bundle bundle = new Bundle();
      // The single parameter is always sent under the key "p1".
      bundle.putString("p1", value);
      firebaseAnalytics.logEvent(event, bundle);
    }
  }

  @Override
  public void initialize(GameApp application) {
    firebaseAnalytics = FirebaseAnalytics.getInstance(application);
  }

  @Override
  public void send(String event) {
    FirebaseAnalytics analytics = this.firebaseAnalytics;
    if (analytics != null) {
      Bundle bundle = new Bundle();
      analytics.logEvent(event, bundle);
    }
  }
}
