/*
 * Maps the rewarded-ad outcome onto the progress dialog: flag 1 reports (1, true) and any other
 * flag reports (-1, false), each closing the dialog first.
 */
package app.dialog2;

import adpool.AdCallback;

public final class ProgressRewardCallback extends AdCallback {

    public final ProgressRewardDialog dialog;

    public ProgressRewardCallback(ProgressRewardDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onAdResult(int flag, String param) {
        if (flag == 1) {
            dialog.notifyResult(1, true);
        } else {
            dialog.notifyResult(-1, false);
        }
    }
}
