package app.events2;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEvent;
import com.facebook.internal.Utility;
import com.facebook.internal.Validate;

import app.crash2.CrashShieldHandler;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class AppEventLogger {

  /**
   * Implicit events with these names count as purchases and are still logged.
   */
  public static final HashSet<String> purchaseEventNames = new HashSet<String>(
      Arrays.asList(
          "fb_mobile_purchase",
          "StartTrial",
          "Subscribe"
      ));

  /**
   * Returns true only when event and data usage are not limited, data processing is not restricted
   * and the service resolves. Any exception returns false.
   */
  public static boolean isOnDeviceConversionEnabled() {
    if (CrashShieldHandler.isShielded(AppEventLogger.class)) {
      return false;
    }

    try {
      boolean enabled = false;
      Validate.sdkInitialized();
      // Needs event tracking allowed, no data processing restriction and an available service
      if (!FacebookSdk.getLimitEventAndDataUsage(FacebookSdk.getApplicationContext()) && !Utility.isDataProcessingRestricted()) {
        boolean serviceAvailable = false;
        if (!CrashShieldHandler.isShielded(EventSender.class)) {
          try {
            // The service lookup is cached in a static field after the first call, so later calls
            // skip resolving it.
            if (EventSender.serviceAvailable == null) {
              Validate.sdkInitialized();
              EventSender.serviceAvailable = EventSender.resolveService(FacebookSdk.getApplicationContext()) != null;
            }
            serviceAvailable = EventSender.serviceAvailable;
          } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(EventSender.class, th);
            serviceAvailable = false;
          }
        }
        if (serviceAvailable) {
          enabled = true;
        }
      }
      return enabled;
    } catch (Throwable th) {
      CrashShieldHandler.handleThrowable(AppEventLogger.class, th);
      return false;
    }
  }

  /**
   * Filtering runs on the caller's thread. Only the actual send is posted to the SDK executor.
   */
  public static void logCustomEvent(final String eventName, final AppEvent event) {
    if (CrashShieldHandler.isShielded(AppEventLogger.class)) {
      return;
    }

    try {
      boolean shouldLog = false;

      if (!CrashShieldHandler.isShielded(AppEventLogger.class)) {
        try {
          // If anything here throws, shouldLog stays false and the event is dropped instead of
          // sent.
          boolean isPurchaseEvent = event.getIsImplicit() && (purchaseEventNames.contains(event.getName()));

          // Explicit events are always logged, implicit ones only when they are purchases
          if (!event.getIsImplicit() || isPurchaseEvent) {
            shouldLog = true;
          }
        } catch (Throwable th) {
          CrashShieldHandler.handleThrowable(AppEventLogger.class, th);
        }
      }

      if (shouldLog) {
        FacebookSdk.getExecutor().execute(new Runnable() {
          @Override
          public void run() {
            if (CrashShieldHandler.isShielded(this)) {
              return;
            }

            try {
              // Wraps the single event in a fixed-size list for the sender.
              List<AppEvent> events = Arrays.asList(new AppEvent[]{event});
              if (!CrashShieldHandler.isShielded(EventSender.class)) {
                try {
                  EventSender.sendEvents(EventSender.EventType.CUSTOM_APP_EVENTS, eventName, events);
                } catch (Throwable th) {
                  CrashShieldHandler.handleThrowable(EventSender.class, th);
                }
              }
            } catch (Throwable th) {
              CrashShieldHandler.handleThrowable(this, th);
            }
          }
        });
      }
    } catch (Throwable th) {
      CrashShieldHandler.handleThrowable(AppEventLogger.class, th);
    }
  }
}
