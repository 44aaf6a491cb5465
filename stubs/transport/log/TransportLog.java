// Stand-in for DataTransport's logging helper (DataTransport is not served): android.util.Log under a prefixed tag.
package transport.log;

import android.util.Log;

public final class TransportLog {
    public static String getTag(String name) {
        return "TRuntime." + name;
    }

    public static void debug(String name, String format, Object arg) {
        Log.d(getTag(name), String.format(format, arg));
    }

    public static void error(String name, String message, Throwable e) {
        Log.e(getTag(name), message, e);
    }
}
