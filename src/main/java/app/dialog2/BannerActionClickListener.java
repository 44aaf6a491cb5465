/*
 * Click handler for a BannerDialog's action button: it opens the dialog's link through
 * PackageLauncher with source "banner", records "track_link_click" with the dialog title, then
 * dismisses the dialog.
 */
package app.dialog2;

import android.view.View;

import app.util.AppUtils;
import launch.PackageLauncher;

public final class BannerActionClickListener implements View.OnClickListener {
    public final BannerDialog owner;

    public BannerActionClickListener(BannerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Dismiss is the last step, so if opening the link or recording throws, the exception is
        // printed and the dialog stays open.
        try {
            BannerDialog dialog = this.owner;
            PackageLauncher.openPackage(dialog.activity, dialog.link, "banner");
            this.owner.getContext();
            AppUtils.recordEventWithValue("track_link_click", this.owner.title);
            this.owner.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
