// Stand-in for Google DataTransport's TransportBackend (DataTransport is not served): adds its own fields to an event.
package com.google.android.datatransport.runtime.backends;

import com.google.android.datatransport.runtime.EventInternal;

public interface TransportBackend {
    EventInternal decorate(EventInternal event);
}
