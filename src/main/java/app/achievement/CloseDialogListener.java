/*
 * Closes the achievement popup from its continue button; going through AchievementDialog.dismiss()
 * also notifies its dismissListener.
 */
package app.achievement;

import android.view.View;

public final class CloseDialogListener implements View.OnClickListener {
    public final AchievementDialog dialog;

    public CloseDialogListener(AchievementDialog achievementDialog) {
        this.dialog = achievementDialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
