package app.events2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.ppml.receiver.IReceiverService;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Hands app events to the on-device receiver service of the Facebook app, when that app is
 * installed. Call it off the main thread: it waits for the service connection.
 */
public final class EventSender {
  /** Null until the service has been looked up once. */
  public static Boolean serviceAvailable;

  public enum EventType {
    MOBILE_APP_INSTALL,
    CUSTOM_APP_EVENTS
  }

  /** The receiver service's intent, or null when no installed app offers it. */
  public static Intent resolveService(Context context) {
    Intent intent = new Intent("ReceiverService").setPackage("com.facebook.katana");
    return context.getPackageManager().resolveService(intent, 0) == null ? null : intent;
  }

  /** True when the service took the events; false when it is missing or the call failed. */
  public static boolean sendEvents(EventType eventType, String appId, List<AppEvent> appEvents) {
    Context context = FacebookSdk.getApplicationContext();
    Intent intent = resolveService(context);
    Bundle bundle = EventRequestBuilder.buildRequestBundle(eventType, appId, appEvents);
    if (intent == null || bundle == null) {
      return false;
    }
    final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();
    ServiceConnection connection = new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder service) {
        binders.add(service);
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
      }
    };
    if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
      return false;
    }
    try {
      IBinder binder = binders.poll(5, TimeUnit.SECONDS);
      if (binder == null) {
        return false;
      }
      IReceiverService.Stub.asInterface(binder).sendEvents(bundle);
      return true;
    } catch (Exception e) {
      return false;
    } finally {
      context.unbindService(connection);
    }
  }
}
