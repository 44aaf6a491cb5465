/*
 * Acts on the answer to a confirmation dialog that ArtDialog opens for one artwork, with the
 * delete flag picking the path. True deletes the artwork, logs, shows a toast, marks pending flags
 * 1 to 3, tells the dialog's listener and closes the dialog through its handler. False deletes the
 * same artwork, closes the dialog at once and reopens the play screen for a fresh start. Cancel
 * does nothing.
 */
package app.dialog;

import android.widget.Toast;

import app.util.PendingFlags;
import app.util.AppUtils;

import app.listener.AdHolder;
import app.listener.ArtActionListener;

import app.state.AdState;

public final class ArtDeleteCallback implements AdHolder {
    public final ArtDialog artDialog;
    /**
     * True for the delete button, false for the restart button, as ArtDialog.onClick creates them.
     */
    public final boolean delete;

    public ArtDeleteCallback(ArtDialog artDialog, boolean delete) {
        this.artDialog = artDialog;
        this.delete = delete;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        if (delete) {
            ArtDialog dialog = this.artDialog;
            AppUtils.deleteArtwork(dialog.activity, dialog.artId);
            AppUtils.recordEvent("my_art_delete");
            Toast.makeText(dialog.activity, 2131886278, Toast.LENGTH_SHORT).show();
            PendingFlags.getInstance().getClass();
            PendingFlags.addFlag(1);
            PendingFlags.getInstance().getClass();
            PendingFlags.addFlag(2);
            PendingFlags.getInstance().getClass();
            PendingFlags.addFlag(3);
            ArtActionListener listener = dialog.listener;
            if (listener != null) {
                listener.onArtChanged();
            }
            // The dialog closes through its handler (message 0), posted from the background thread.
            new Thread(() -> {
                if (dialog.handler != null) {
                    dialog.handler.sendEmptyMessage(0);
                }
            }).start();
        } else {
            // Restart path: dismiss runs at once on this thread, unlike the delete path, and artId
            // stays readable afterwards because it is final.
            ArtDialog dialog = this.artDialog;
            AppUtils.deleteArtwork(dialog.activity, dialog.artId);
            AppUtils.recordEvent("my_art_restart");
            dialog.dismiss();
            AppUtils.recordEventWithValue("pic_click", dialog.artId);
            AppUtils.recordEventWithValue("pic_click_category", AdState.getCategory(dialog.artId));
            dialog.openPlayArea();
        }
    }

}
