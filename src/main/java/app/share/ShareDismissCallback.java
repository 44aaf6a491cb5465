package app.share;

import app.actions.AdActions;

public final class ShareDismissCallback implements AdActions.AdActionCallback {
    public final ShareDialog dialog;
    public final String targetPackage;

    public ShareDismissCallback(ShareDialog shareDialog, String str) {
        this.dialog = shareDialog;
        this.targetPackage = str;
    }

    @Override
    public final void onClose() {
        // Passes the expanded flag as it stands at selection time. The dialog is dismissed even
        // when there is no listener.
        if (this.dialog.listener != null) {
            ShareDialog shareDialog = this.dialog;
            shareDialog.listener.onShareTargetChosen(this.targetPackage, shareDialog.isExpanded);
        }
        this.dialog.dismiss();
    }
}
