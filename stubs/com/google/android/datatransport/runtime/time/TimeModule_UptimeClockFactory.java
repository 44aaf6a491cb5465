// Stand-in for Google DataTransport's uptime clock factory (DataTransport is not served): time since boot.
package com.google.android.datatransport.runtime.time;

import android.os.SystemClock;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class TimeModule_UptimeClockFactory implements Factory<Clock> {
    private static final TimeModule_UptimeClockFactory INSTANCE = new TimeModule_UptimeClockFactory();

    public static TimeModule_UptimeClockFactory create() {
        return INSTANCE;
    }

    @Override
    public Clock get() {
        return SystemClock::elapsedRealtime;
    }
}
