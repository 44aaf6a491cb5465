// Stand-in for Google DataTransport's TransportScheduleCallback (DataTransport is not served): told when an event is scheduled, or why not.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    void onSchedule(Exception error);
}
