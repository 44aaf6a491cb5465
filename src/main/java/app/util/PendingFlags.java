/*
 * Keeps process-wide integer flags in a static map. addFlag raises a flag, and consumeFlag reads
 * and clears it in one call, so each raise is seen as true only once.
 */
package app.util;

import java.util.HashMap;

public final class PendingFlags {
    public static final HashMap flags = new HashMap();

    public static PendingFlags instance = null;

    public static void addFlag(int key) {
        flags.put(key, Boolean.TRUE);
    }

    public static PendingFlags getInstance() {
        if (instance == null) {
            instance = new PendingFlags();
        }

        return instance;
    }

    /**
     * Returns false for a key that was never raised or was already consumed.
     */
    public static boolean consumeFlag(int key) {
        boolean exist = flags.containsKey(key);
        Boolean resultFlag = false;
        if (exist) {
            resultFlag = (Boolean) flags.remove(key);
            if (resultFlag == null) {
                return false;
            }
            return resultFlag;
        }
        return false;
    }
}
