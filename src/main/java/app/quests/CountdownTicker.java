/*
 * Drives a CountdownController. Each tick formats the remaining milliseconds with
 * CommonUtils.formatTime and hands the text to every registered listener. At the end it calls each
 * listener's onFinish.
 */
package app.quests;

import android.os.CountDownTimer;

import app.util.AppUtils;

import java.util.Iterator;
import app.common.CommonUtils;

public final class CountdownTicker extends CountDownTimer {
    public final CountdownController controller;

    /**
     * millisInFuture is the countdown length in milliseconds. onTick fires about once a second.
     */
    public CountdownTicker(CountdownController countdownController, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.controller = countdownController;
    }

    @Override
    public final void onFinish() {
        Iterator it = this.controller.listeners.iterator();
        while (it.hasNext()) {
            ((CountdownController.CountdownListener) it.next()).onFinish();
        }
        // Clearing after the loop means each listener's onFinish runs once; adding a listener to
        // this same list during the loop would break the iteration.
        this.controller.listeners.clear();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        Iterator it = this.controller.listeners.iterator();
        while (it.hasNext()) {
            ((CountdownController.CountdownListener) it.next()).onTimeText(CommonUtils.formatTime(millisUntilFinished));
        }
    }
}
