// Stand-in for ironSource's IronLog (SDK not served): one tag per log kind, written to logcat.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    CALLBACK;

    public void info(String message) {
        Log.i("IronLog", name() + ": " + message);
    }
}
