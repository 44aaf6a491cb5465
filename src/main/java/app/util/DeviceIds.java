package app.util;

import java.util.UUID;

/**
 * Stands in for a device id part that the device does not give.
 */
public final class DeviceIds {

    /** A random id, so installs without device ids still get distinct user ids. */
    public static String fallback() {
        return UUID.randomUUID().toString();
    }
}
