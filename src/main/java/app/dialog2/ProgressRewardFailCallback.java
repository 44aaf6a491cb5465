package app.dialog2;

import ads.AdCallback;

public final class ProgressRewardFailCallback extends AdCallback {

    public final ProgressRewardDialog dialog;

    public ProgressRewardFailCallback(ProgressRewardDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onResult(int flag, String param) {
        dialog.notifyResult(1, false);
    }
}
