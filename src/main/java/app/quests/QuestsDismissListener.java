/*
 * Closes the quests dialog when the confirm dialog reports a result, whatever the code and flag
 * are.
 */
package app.quests;

import app.listener.ResultListener;

public final class QuestsDismissListener implements ResultListener {
    public final QuestsDialog dialog;

    public QuestsDismissListener(QuestsDialog questsDialog) {
        dialog = questsDialog;
    }

    @Override
    public final void onResult(int i, boolean good) {
        dialog.dismiss();
    }
}
