// Stand-in for Crashlytics' logger (not served): android.util.Log under "FirebaseCrashlytics".
package crash.log;

import android.util.Log;

public final class CrashlyticsLogger {
    public static final CrashlyticsLogger instance = new CrashlyticsLogger();

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable e) {
        Log.w("FirebaseCrashlytics", message, e);
    }
}
