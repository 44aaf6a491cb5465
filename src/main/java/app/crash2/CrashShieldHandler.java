/*
 * Records objects whose calls threw so that callers can test isShielded and skip them afterwards.
 * While enabled is false nothing is recorded, so isShielded is false for every object. When
 * automatic app-event logging is on, the throwable is also analyzed and saved as crash-shield
 * instrument data.
 */
package app.crash2;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CrashShieldHandler {
    /**
     * Backed by a WeakHashMap, so this set does not keep a recorded object reachable.
     */
    public static final Set<Object> shieldedObjects = Collections.newSetFromMap(new WeakHashMap());
    public static boolean enabled = false;

    public static void handleThrowable(Object obj, Throwable th) {
        if (!enabled) {
            return;
        }
        shieldedObjects.add(obj);
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(th);
            InstrumentData.Builder.build(th, InstrumentData.Type.CrashShield).save();
        }
    }

    public static boolean isShielded(Object obj) {
        return shieldedObjects.contains(obj);
    }
}
