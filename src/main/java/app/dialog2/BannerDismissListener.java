/*
 * Close-button handler for BannerDialog that only dismisses its owner, without opening the link or
 * recording an event.
 */
package app.dialog2;

import android.view.View;

public final class BannerDismissListener implements View.OnClickListener {
    public final BannerDialog owner;

    public BannerDismissListener(BannerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.dismiss();
    }
}
