// Stand-in for ironSource's IronSourceThreadManager (SDK not served): posts tasks to the UI thread.
package com.ironsource.environment.thread;

import android.os.Handler;
import android.os.Looper;

public final class IronSourceThreadManager {
    private static final Handler uiHandler = new Handler(Looper.getMainLooper());

    /** Runs the task later on the main thread, never inline. */
    public static void postOnUiThreadTask(Runnable task) {
        uiHandler.post(task);
    }
}
