/*
 * On any change, ignores the passed value and flag and recounts pending achievements, then shows
 * that count as the badge on tab 2.
 */
package app.listener;

import com.game.coloringbook.Launcher;

import app.events.ChangeListener;
import app.logging.AchievementTracker;

public final class LauncherCountListener implements ChangeListener {
    public final Launcher launcher;

    public LauncherCountListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onChanged(int value, boolean flag) {
        int count = AchievementTracker.getPendingAchievements().size();
        // A count of zero leaves the existing badge unchanged rather than clearing it.
        if (count > 0) {
            launcher.setTabBadge(2, count);
        }
    }
}
