/*
 * Runs a countdown on a Handler. start() fixes an absolute deadline on the elapsed-realtime clock
 * and posts the first message. Each handled message either calls onFinish or calls onTick with the
 * time left and schedules the next message. start() and the handler both lock on the timer, so a
 * tick never overlaps start().
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public abstract class CountdownTimer {

    public final long millisInFuture;

    public final long countDownInterval;

    public long targetTime;

    public boolean cancelled = false;

    /**
     * Built with the no-argument Handler constructor during construction, so messages run on the
     * Looper of the thread that created the timer.
     */
    @SuppressLint("HandlerLeak")
    public TickHandler handler = new TickHandler(this);

    public CountdownTimer(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = interval;
    }

    public abstract void onFinish();

    public abstract void onTick(long msDelta);

    public synchronized final void start() {
        cancelled = false;
        // A zero or negative length calls onFinish at once, on the caller's thread, and posts
        // nothing.
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            targetTime = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendMessage(handler.obtainMessage(1));
        }
    }

    public final static class TickHandler extends Handler {

        public final CountdownTimer timer;

        public TickHandler(CountdownTimer timer) {
            this.timer = timer;
        }

        @Override
        public final void handleMessage(Message msg) {
            synchronized (timer) {
                if (timer.cancelled) {
                    return;
                }
                final long msInFuture = timer.targetTime - SystemClock.elapsedRealtime();

                if (msInFuture <= 0) {
                    timer.onFinish();
                } else {
                    long lastTickTime = SystemClock.elapsedRealtime();

                    timer.onTick(msInFuture);

                    // The delay counts from before onTick, so time spent in onTick is subtracted,
                    // and an overrun skips whole intervals. Example: with an interval of 1000 and
                    // an onTick that took 2300 ms, the delay of -1300 becomes 700.
                    long delay = lastTickTime + timer.countDownInterval - SystemClock.elapsedRealtime();
                    while (delay < 0) delay += timer.countDownInterval;

                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    }
}
