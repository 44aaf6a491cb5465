/*
 * Click handler that closes the BeginnerPackDialog it was built with and does nothing else.
 */
package ad;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final BeginnerPackDialog dialog;

    public DismissClickListener(BeginnerPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
