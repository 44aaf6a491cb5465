package app.crash2;

import app.crash.CrashLogger;
import app.crash.CrashReport;

import com.facebook.p_2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Marks objects whose guarded calls threw, so callers can skip them afterwards.
 */
public final class CrashShieldHandler {
    /**
     * Weak keys, so an entry leaves the set once its object is collected.
     */
    public static final Set<Object> shieldedObjects = Collections.newSetFromMap(new WeakHashMap());
    public static boolean enabled = false;

    public static void handleThrowable(Object obj, Throwable th) {
        // While disabled, nothing new is recorded.
        if (!enabled) {
            return;
        }
        shieldedObjects.add(obj);
        if (p_2.c()) {
            CrashLogger.log(th);
            new CrashReport(th, CrashReport.CrashReportType.CrashShield).save();
        }
    }

    public static boolean isShielded(Object obj) {
        return shieldedObjects.contains(obj);
    }
}
