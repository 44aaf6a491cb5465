/*
 * Click handler that dismisses the gem pack dialog it holds, which also unregisters that dialog
 * from EventBus.
 */
package ad;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final GemPackDialog dialog;

    public CloseClickListener(GemPackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
