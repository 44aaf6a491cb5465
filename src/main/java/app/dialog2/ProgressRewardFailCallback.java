/*
 * Reports (1, false) to the progress dialog for any interstitial outcome, whatever flag or param
 * arrives, and so closes it as a skip.
 */
package app.dialog2;

import adpool.AdCallback;

public final class ProgressRewardFailCallback extends AdCallback {

    public final ProgressRewardDialog dialog;

    public ProgressRewardFailCallback(ProgressRewardDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onAdResult(int flag, String param) {
        dialog.notifyResult(1, false);
    }
}
