package app.events2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.appevents.AppEvent;
import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;

import app.crash2.CrashShieldHandler;

import java.util.ArrayList;
import java.util.List;


import org.json.JSONArray;

/**
 * Returns null when nothing should be sent or building fails. Callers must treat null as "no
 * request".
 */
public final class EventRequestBuilder {
  @Nullable
  public static Bundle buildRequestBundle(
      EventSender.EventType eventType,
      String appId,
      List<AppEvent> appEvents) {

    if (CrashShieldHandler.isShielded(EventRequestBuilder.class)) {
      return null;
    }

    try {
      // Copies into an ArrayList, the type buildCustomEventsJson takes.
      ArrayList<AppEvent> events = new ArrayList<>(appEvents);
      Bundle eventRequestBundle = new Bundle();
      eventRequestBundle.putString("event", eventType.toString());
      eventRequestBundle.putString("app_id", appId);

      if (EventSender.EventType.CUSTOM_APP_EVENTS == eventType) {
        JSONArray customEventsJson = buildCustomEventsJson(
            appId,
            events);

        // A custom-events request with no includable events yields null instead of an empty
        // payload. If the JSON build returns null, this call throws and the outer catch also
        // returns null.
        if (customEventsJson.length() == 0) {
          return null;
        }

        eventRequestBundle.putString(
            "custom_events",
            customEventsJson.toString());
      }

      return eventRequestBundle;
    } catch (Throwable th) {
      CrashShieldHandler.handleThrowable(EventRequestBuilder.class, th);
      return null;
    }
  }

  public static JSONArray buildCustomEventsJson(
      String appId,
      ArrayList<AppEvent> appEvents) {
    if (CrashShieldHandler.isShielded(EventRequestBuilder.class)) {
      return null;
    }

    try {
      JSONArray eventsJsonArray = new JSONArray();

      EventDeactivationManager.processEvents(appEvents);

      // Implicit events are excluded by default when settings are missing or the lookup throws.
      boolean includeImplicitEvents = false;
      if (!CrashShieldHandler.isShielded(EventRequestBuilder.class)) {
        try {
          FetchedAppSettings featureSettings = FetchedAppSettingsManager.queryAppSettings(appId, false);

          if (featureSettings != null) {
            includeImplicitEvents = featureSettings.supportsImplicitLogging();
          }
        } catch (Throwable th) {
          CrashShieldHandler.handleThrowable(EventRequestBuilder.class, th);
        }
      }

      for (AppEvent event : appEvents) {
        // Invalid events are skipped and never reach the array.
        if (!event.isChecksumValid()) {
          event.toString();
          continue;
        }

        // Implicit events are only included when the app settings allow them
        if (!event.getIsImplicit() || (event.getIsImplicit() && includeImplicitEvents)) {
          eventsJsonArray.put(event.getJSONObject());
        }
      }

      return eventsJsonArray;
    } catch (Throwable th) {
      CrashShieldHandler.handleThrowable(EventRequestBuilder.class, th);
      return null;
    }
  }
}
