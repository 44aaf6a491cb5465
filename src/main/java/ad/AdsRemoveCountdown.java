/*
 * Countdown timer that ticks once per second. On each tick it passes the remaining time, formatted
 * by CommonUtils, to every listener registered on a CountdownManager, and at the end it tells each
 * listener the countdown has finished.
 */
package ad;

import android.os.CountDownTimer;

import app.common.CommonUtils;

public final class AdsRemoveCountdown extends CountDownTimer {
    public final CountdownManager manager;

    public AdsRemoveCountdown(CountdownManager manager, long time) {
        super(time, 1000L);
        this.manager = manager;
    }

    @Override
    public final void onFinish() {
        for (CountdownManager.TimerListener listener : manager.listeners) {
            listener.onFinish();
        }
        // The list is emptied after the finish, so a later timer on the same manager starts with
        // no old listeners.
        manager.listeners.clear();
    }

    @Override
    public final void onTick(long millis) {
        for (CountdownManager.TimerListener listener : manager.listeners) {
            listener.onTimeUpdate(CommonUtils.formatTime(millis));
        }
    }
}
