/*
 * Cancel-button handler for UnlockDialog; it closes the dialog through dismissWithResult(false),
 * so no unlock result is reported.
 */
package app.dialog2;

import android.view.View;

public final class UnlockCancelListener implements View.OnClickListener {
    public final UnlockDialog owner;

    public UnlockCancelListener(UnlockDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismissWithResult(false);
    }
}
