package app.analytics;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.game.coloringbook.Launcher;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import app.util.AppUtils;
import app.util.PrefsStore;

// Subscribes to the "base" messaging topic and records a successful subscription
public final class SubscriptionCheck implements Runnable {
  public final Activity activity;

  public SubscriptionCheck(Launcher activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    try {
      FirebaseMessaging.getInstance()
          .subscribeToTopic("base")
          .addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
              // Only a successful subscription stores the "s" marker and records the event. On
              // failure the preference is left unchanged.
              if (task.isSuccessful()) {
                PrefsStore.putString(activity, "sp:firebase:sub", "s");
                AppUtils.recordEvent("subscribe_success");
              }
            }
          });
    } catch (Exception e) {
      // Only exceptions thrown while starting the subscription land here. Failures reported to the
      // listener do not.
      e.printStackTrace();
    }
  }
}
