// Stand-in for Google DataTransport's Clock (DataTransport is not served).
package com.google.android.datatransport.runtime.time;

public interface Clock {
    long getTime();
}
