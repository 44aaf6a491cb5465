// Stand-in for Google DataTransport's TransportRuntime (DataTransport is not served): only its name is used, for a logger.
package com.google.android.datatransport.runtime;

public final class TransportRuntime {
}
