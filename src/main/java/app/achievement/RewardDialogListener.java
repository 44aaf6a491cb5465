/*
 * Handles a claim tap in the achievement popup by opening ProgressSummaryDialog on the tab for the
 * achievement's type and then dismissing the popup.
 */
package app.achievement;

import com.game.coloringbook.orm.Achievement;

public final class RewardDialogListener implements AchievementViewBinder.ClaimCallback {
    public final AchievementDialog dialog;

    public RewardDialogListener(AchievementDialog achievementDialog) {
        this.dialog = achievementDialog;
    }

    @Override
    public final void onClaim(final Achievement achievement, final int quantity, final int rewardType) {
        final AchievementDialog owner = this.dialog;
        final ProgressSummaryDialog instance = new ProgressSummaryDialog();
        int currentTab;
        if (achievement.getType() == 0) {
            currentTab = 0;
        } else {
            currentTab = 1;
        }
        // currentTab must be set before show(), since onCreateView reads it to pick the starting
        // page; type 0 maps to the pictures tab and every other type to days.
        instance.currentTab = currentTab;
        instance.show(owner.fragmentManager, "");
        this.dialog.dismiss();
    }
}
