/*
 * Opens a new cancelable full-screen policy web dialog on top of the policy dialog, which stays
 * open underneath it.
 */
package app.dialog2;

import android.view.View;

public final class OpenPolicyListener implements View.OnClickListener {

    public final PolicyDialog dialog;

    public OpenPolicyListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PolicyWebDialog webDialog = new PolicyWebDialog(dialog.activity);
        webDialog.setCancelable(true);
        webDialog.show();
    }
}
