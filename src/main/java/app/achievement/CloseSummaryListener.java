/*
 * Closes the ProgressSummaryDialog it was built with whenever the view it is attached to is
 * clicked.
 */
package app.achievement;

import android.view.View;

public final class CloseSummaryListener implements View.OnClickListener {
    /**
     * Set once by the constructor, so every click dismisses this same dialog.
     */
    public final ProgressSummaryDialog dialog;

    public CloseSummaryListener(ProgressSummaryDialog summaryDialog) {
        this.dialog = summaryDialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
