/*
 * Process-wide holder for the ads-removal countdown. It keeps the timer and the list of listeners
 * that the timer notifies on each tick and at the end.
 */
package ad;

import java.util.ArrayList;

public final class CountdownManager {
    public static long intervalMs = 1000L;
    public static CountdownManager instance = new CountdownManager();
    public final ArrayList<TimerListener> listeners = new ArrayList<>();
    public AdsRemoveCountdown timer;

    public interface TimerListener {
        void onTimeUpdate(String timeStr);

        void onFinish();
    }
}
