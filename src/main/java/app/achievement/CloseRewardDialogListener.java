package app.achievement;

import android.view.View;

/**
 * Close button of the progress summary dialog, wired in onCreateView.
 */
public final class CloseRewardDialogListener implements View.OnClickListener {
    public final RewardDialogFragment dialog;

    public CloseRewardDialogListener(RewardDialogFragment rewardDialogFragment) {
        this.dialog = rewardDialogFragment;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
