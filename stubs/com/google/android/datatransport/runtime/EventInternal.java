// Stand-in for Google DataTransport's EventInternal (DataTransport is not served): an event on its way to a backend.
package com.google.android.datatransport.runtime;

public class EventInternal {
}
