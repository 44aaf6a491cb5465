/*
 * Relays a countdown timer to the Launcher's floating ad view. Each tick writes the time text into
 * the view if one exists. On finish, the "sp:remove:ads:ts" preference is removed and the view is
 * detached from its window and dropped.
 */
package app.listener;

import android.content.SharedPreferences;

import com.game.coloringbook.Launcher;

import floating.FloatingAdsView;
import ad.CountdownManager;
import app.util.UserPrefs;

public final class CountDownListener implements CountdownManager.TimerListener {
    public final Launcher launcher;

    public CountDownListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onTimeUpdate(String timeStr) {
        FloatingAdsView floatingView = launcher.floatingView;
        if (floatingView != null) {
            floatingView.setCountDownTime(timeStr);
        }
    }

    @Override
    public void onFinish() {
        SharedPreferences sp = UserPrefs.prefs;
        if (sp != null) {
            // apply() writes the removal in the background without blocking the caller.
            sp.edit().remove("sp:remove:ads:ts").apply();
        }

        FloatingAdsView floatingView = launcher.floatingView;
        if (floatingView != null) {
            try {
                floatingView.windowManager.removeViewImmediate(floatingView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clearing the field makes later ticks and finish calls skip the view, since both
            // check for null.
            launcher.floatingView = null;
        }
    }
}
