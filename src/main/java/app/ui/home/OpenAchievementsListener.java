/*
 * Opens the progress summary dialog from a tap and hides the owner's count badge.
 */
package app.ui.home;

import android.view.View;

import app.achievement.ProgressSummaryDialog;

public final class OpenAchievementsListener implements View.OnClickListener {
    public final MineFragment owner;

    public OpenAchievementsListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ProgressSummaryDialog dialog = new ProgressSummaryDialog();
        // The dialog is set to tab 0 before it is shown.
        dialog.currentTab = 0;
        dialog.show(owner.getChildFragmentManager(), "");
        // GONE also gives up the badge's layout space.
        owner.countBadge.setVisibility(View.GONE);
    }
}
