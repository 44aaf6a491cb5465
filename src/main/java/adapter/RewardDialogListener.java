/*
 * Carries the adapter, item id and flag from a picture tap to a reward dialog, and declares no
 * methods of its own.
 */
package adapter;

import app.dialog2.RewardAdDialog;

public final class RewardDialogListener implements RewardAdDialog.RewardAdListener {

    public final PictureAdapter adapter;
    public final String itemId;
    public final String flag;

    public RewardDialogListener(PictureAdapter adapter, String itemId, String flag) {
        this.adapter = adapter;
        this.itemId = itemId;
        this.flag = flag;
    }
}
