/*
 * Click handler that closes the ads-removal offer dialog it was built with; that dialog attaches
 * it to its close view.
 */
package ad;

import android.view.View;

public final class AdsRemoveCloseListener implements View.OnClickListener {
    public final AdsRemoveDialog dialog;

    public AdsRemoveCloseListener(AdsRemoveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
