package app.quests;

import java.util.ArrayList;

public final class CountdownController {
    // Time left until the end of the most recently started countdown
    public static long remainingMillis = 1000L;
    public CountdownTicker timer;
    public final ArrayList listeners;
    public long endTimeMillis;

    /**
     * endTimeMillis is the absolute end time in epoch milliseconds. The ticker is attached
     * separately.
     */
    public CountdownController(long endTimeMillis) {
        listeners = new ArrayList();
        this.endTimeMillis = endTimeMillis;
    }

    public interface CountdownListener {
        void onFinish();
        void onTimeText(String timeText);
    }
}
