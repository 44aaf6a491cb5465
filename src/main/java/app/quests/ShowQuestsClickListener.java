/*
 * Opens the quests list dialog on the same activity, then closes the reward dialog this listener
 * is attached to.
 */
package app.quests;

import android.view.View;

public final class ShowQuestsClickListener implements View.OnClickListener {
    public final QuestRewardDialog dialog;

    public ShowQuestsClickListener(QuestRewardDialog questRewardDialog) {
        this.dialog = questRewardDialog;
    }

    @Override
    public final void onClick(View view) {
        new QuestsDialog(dialog.activity).show();
        dialog.dismiss();
    }
}
