package handler;

import android.content.DialogInterface;

/**
 * An owner that DialogDismissListener (any kind but 0) tells when its dialog is dismissed.
 */
public interface ActionHandler {
    void onDialogDismissed(DialogInterface dialog);

    static void handle(ActionHandler handler, DialogInterface dialog) {
        handler.onDialogDismissed(dialog);
    }
}
