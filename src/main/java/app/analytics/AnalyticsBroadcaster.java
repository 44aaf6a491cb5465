package app.analytics;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.util.PremiumState;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sends analytics events to every sink registered on the shared instance. With no sinks, every
 * call does nothing.
 */
public final class AnalyticsBroadcaster {

  public final static AnalyticsBroadcaster instance = new AnalyticsBroadcaster();

  public final ArrayList<AnalyticsSink> listeners = new ArrayList<>();

  public static void reportDeviceInfo(Activity activity) {
    HashMap<String, String> params = new HashMap<>();
    ContentResolver cr = activity.getContentResolver();
    // An absent setting reads as 0, meaning disabled. The result is also kept in PremiumState.
    boolean isUsbDebuggingEnabled = Settings.Secure.getInt(cr, Settings.Global.ADB_ENABLED, 0) > 0;

    PremiumState.isAdbEnabled = isUsbDebuggingEnabled;
    params.put("adb", String.valueOf(isUsbDebuggingEnabled));
    params.put("sim", String.valueOf(((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)).getSimState() == TelephonyManager.SIM_STATE_READY));
    params.put("usbDebug", String.valueOf(isUsbDebuggingEnabled));
    params.put("Root", String.valueOf(PremiumState.isRooted()));
    TelephonyManager telephonyManager = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE));
    if (telephonyManager != null) {
      params.put("MOBILE", telephonyManager.getSimOperatorName());
    } else {
      params.put("MOBILE", "null");
    }
    // network
    ConnectivityManager connectivityManager =
            (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Stays false when there is no connectivity service or no active network.
    boolean isWiFi = false;
    if (connectivityManager != null) {
      NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      isWiFi = activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
    params.put("wifi", String.valueOf(isWiFi));
    // The SSID is read only when the active network is Wi-Fi.
    if (isWiFi) {
      WifiManager wifiManager = (WifiManager)activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
      WifiInfo connectionInfo = wifiManager.getConnectionInfo();
      params.put("wifi_ssid", connectionInfo.getSSID());
    }
    // The app_review event is sent before the flag is added, so only the following app_info event
    // carries app_review=true.
    if (PremiumState.isAppReviewer()) {
      for (AnalyticsSink sink : instance.listeners) {
        sink.logEventWithParams("app_review", params);
      }
      params.put("app_review", "true");
    }
    for (AnalyticsSink sink : instance.listeners) {
      sink.logEventWithParams("app_info", params);
    }
  }

  public void broadcastEvent(String event) {
    for (AnalyticsSink sink : listeners) {
      sink.send(event);
    }
  }

  public void broadcastEventWithParam(String event, String value) {
    for (AnalyticsSink sink : listeners) {
      sink.logEventWithParam(event, value);
    }
  }
}
