/*
 * A click listener that dismisses the PolicyWebDialog it holds; which view was clicked is ignored.
 */
package app.dialog2;

import android.view.View;

/**
 * Close control of PolicyWebDialog.
 */
public final class PolicyWebCloseListener implements View.OnClickListener {

    public final PolicyWebDialog dialog;

    public PolicyWebCloseListener(PolicyWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
