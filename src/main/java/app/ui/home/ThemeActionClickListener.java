package app.ui.home;

import android.view.View;

import app.analytics.AnalyticsBroadcaster;
import app.dialog2.UnlockDialog;
import app.util.AppUtils;

public final class ThemeActionClickListener implements View.OnClickListener {

    public final boolean isRateAction;
    public final ThemeDetailDialog owner;

    public ThemeActionClickListener(ThemeDetailDialog owner, boolean z) {
        this.owner = owner;
        this.isRateAction = z;
    }

    @Override
    public final void onClick(View view) {
        boolean statusAction = isRateAction;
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
            ThemeDetailDialog dialog = owner;
            launch.PackageLauncher.openPackage(dialog.mActivity, dialog.mTheme.getPackageName(), "themes");
            return;
        }
        ThemeDetailDialog dialog2 = owner;

        UnlockDialog unlockDialog = new UnlockDialog(dialog2.mTheme.getFee(), dialog2.mActivity, dialog2.mTheme.getId());
        unlockDialog.show();
    }
}
