/*
 * Handles the accept tap on the policy dialog: it logs a confirm event, stores 1 under the privacy
 * preference key through the dialog's activity, and then closes the dialog.
 */
package app.dialog2;

import android.view.View;

import app.analytics.AnalyticsBroadcaster;
import app.util.PrefsStore;

public final class AcceptPolicyListener implements View.OnClickListener {

    public final PolicyDialog dialog;

    public AcceptPolicyListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AnalyticsBroadcaster.instance.broadcastEvent("policy_page_confirm");
        PrefsStore.putInt(dialog.activity, 1, "sp:privacy:show");
        dialog.dismiss();
    }
}
