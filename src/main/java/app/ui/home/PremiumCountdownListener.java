/*
 * Connects the premium countdown to the home screen. Each tick writes the prefix and remaining
 * time into the countdown text. When the countdown ends, premium is cleared and the premium area
 * redrawn.
 */
package app.ui.home;

import app.quests.CountdownController;
import app.util.UserPrefs;

public final class PremiumCountdownListener
        implements CountdownController.CountdownListener {
    public final String prefix;
    public final HomeFragment fragment;

    public PremiumCountdownListener(HomeFragment f, String p) {
        this.fragment = f; this.prefix = p;
    }

    @Override
    public final void onTimeText(final String timeText) {
        fragment.countdownText.setText(prefix + "" + timeText);
    }

    @Override
    public final void onFinish() {
        // Premium is cleared before the redraw, so refreshPremiumState takes the non-premium
        // branch and shows the quest badge.
        UserPrefs.clearPremium();
        fragment.refreshPremiumState(false);
    }
}
