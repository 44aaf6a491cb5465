/*
 * Opens a ShareDialog for the settings dialog's activity. AdState.appShare is set to true first,
 * and the dialog gets a ShareTargetHandler that carries an ActionCallback.
 */
package app.dialog2;

import android.app.Activity;
import android.view.View;

import app.share.ShareDialog;
import app.share.ShareHelper;
import app.share.ShareTargetHandler;
import app.state.AdState;

public final class ShareAppClickListener implements View.OnClickListener {

    public final AppSettingsDialog dialog;

    /**
     * Completion listener that declares no members of its own, so it adds no behaviour when a
     * share completes.
     */
    public static final class ActionCallback implements ShareHelper.ShareCompletionListener {
    }

    public ShareAppClickListener(AppSettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = this.dialog.activity;
        ActionCallback actionCallback = new ActionCallback();
        AdState.appShare = true;
        new ShareDialog(activity, true, new ShareTargetHandler(activity, actionCallback)).show();
    }
}
