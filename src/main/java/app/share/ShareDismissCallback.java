/*
 * Callback handed to AdActions for one share icon. On close it reports the icon's package name and
 * the dialog's current expanded state to the listener, if any, and then dismisses the dialog.
 */
package app.share;

import app.actions.AdActions;

public final class ShareDismissCallback implements AdActions.AdActionCallback {
    public final ShareDialog dialog;
    public final String targetPackage;

    public ShareDismissCallback(ShareDialog shareDialog, String targetPackage) {
        this.dialog = shareDialog;
        this.targetPackage = targetPackage;
    }

    @Override
    public final void onClose() {
        if (this.dialog.listener != null) {
            this.dialog.listener.onShareTargetChosen(this.targetPackage, this.dialog.isExpanded);
        }
        this.dialog.dismiss();
    }
}
