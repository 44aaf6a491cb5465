/*
 * Handles the action button on a theme detail dialog. A free theme opens the theme's own app
 * package after a one-second double-tap guard and a promotion event. A paid theme opens an unlock
 * dialog with its fee and id instead.
 */
package app.ui.home;

import android.view.View;

import app.analytics.AnalyticsBroadcaster;
import app.dialog2.UnlockDialog;
import app.util.AppUtils;

public final class ThemeActionClickListener implements View.OnClickListener {

    public final boolean isFree;
    public final ThemeDetailDialog owner;

    public ThemeActionClickListener(ThemeDetailDialog owner, boolean isFree) {
        this.owner = owner;
        this.isFree = isFree;
    }

    @Override
    public final void onClick(View view) {
        // The paid path skips the tap guard completely.
        boolean statusAction = isFree;
        if (statusAction) {
            long currentTimeMillis = System.currentTimeMillis();
            // Ignore repeated clicks within one second
            if (currentTimeMillis - AppUtils.lastActionTime < 1000) {
                statusAction = true;
            } else {
                AppUtils.lastActionTime = currentTimeMillis;
                statusAction = false;
            }
            if (statusAction) {
                return;
            }
            AnalyticsBroadcaster.instance.broadcastEventWithParam("promotion_click", owner.mTheme.getId());
            // The target package comes from the theme. The "themes" argument is passed to the
            // launcher along with it.
            launch.PackageLauncher.openPackage(owner.mActivity, owner.mTheme.getPackageName(), "themes");
            return;
        }
        UnlockDialog unlockDialog = new UnlockDialog(owner.mTheme.getFee(), owner.mActivity, owner.mTheme.getId());
        unlockDialog.show();
    }
}
