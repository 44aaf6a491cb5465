// Stand-in for Google DataTransport's Priority (DataTransport is not served).
package com.google.android.datatransport;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
