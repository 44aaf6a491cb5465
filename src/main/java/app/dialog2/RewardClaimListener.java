/*
 * Receives the rewarded ad's outcome for RewardDialog and locks both buttons against further taps.
 * It then grants the reward: doubled when status is 1, single for any other status.
 */
package app.dialog2;

import adpool.AdCallback;

public final class RewardClaimListener extends AdCallback {

    public final RewardDialog dialog;

    public RewardClaimListener(RewardDialog rewardDialog) {
        this.dialog = rewardDialog;
    }

    @Override
    public final void onAdResult(int status, String message) {
        this.dialog.claimButton.setClickable(false);
        this.dialog.doubleButton.setClickable(false);
        if (status == 1) {
            RewardDialog.claimReward(this.dialog, true);
        } else {
            RewardDialog.claimReward(this.dialog, false);
        }
    }
}
