// Stand-in for Google DataTransport's BackendRegistry (DataTransport is not served): the backends by name.
package com.google.android.datatransport.runtime.backends;

public interface BackendRegistry {
    /** The backend of that name, or null when none is registered. */
    TransportBackend get(String backendName);
}
