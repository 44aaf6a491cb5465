/*
 * Closes the exit dialog and finishes its activity when the Back key is released; it is wired as
 * an ExitAppDialog's key listener.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final ExitAppDialog dialog;

    public BackKeyListener(ExitAppDialog exitAppDialog) {
        this.dialog = exitAppDialog;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        ExitAppDialog exitAppDialog = this.dialog;
        // Back key released: close the dialog and finish the activity
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dialogInterface.dismiss();
            exitAppDialog.activity.finish();
            return true;
        }
        // Both paths return true, so every key event that reaches the dialog is reported as
        // handled, including the Back key press.
        return true;
    }
}
