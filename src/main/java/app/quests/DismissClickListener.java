/*
 * Dismisses the quest reward dialog when the hide button this listener is attached to is tapped.
 */
package app.quests;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final QuestRewardDialog dialog;

    public DismissClickListener(QuestRewardDialog questRewardDialog) {
        this.dialog = questRewardDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
