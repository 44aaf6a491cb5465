/*
 * Closes the quests list dialog it was given when its view is tapped; that dismiss also cancels
 * the dialog's countdown.
 */
package app.quests;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final QuestsDialog questsDialog;

    public CloseClickListener(QuestsDialog questsDialog) {
        this.questsDialog = questsDialog;
    }

    @Override
    public final void onClick(View view) {
        questsDialog.dismiss();
    }
}
