// Stand-in for Google DataTransport's event clock factory (DataTransport is not served): wall-clock time.
package com.google.android.datatransport.runtime.time;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class TimeModule_EventClockFactory implements Factory<Clock> {
    private static final TimeModule_EventClockFactory INSTANCE = new TimeModule_EventClockFactory();

    public static TimeModule_EventClockFactory create() {
        return INSTANCE;
    }

    @Override
    public Clock get() {
        return System::currentTimeMillis;
    }
}
