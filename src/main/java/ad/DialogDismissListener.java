/*
 * Dismiss handler whose action depends on kind. Kind 0 treats the target as an AppSwitchManager
 * and may load the exit interstitial. Every other kind treats the target as an ActionHandler and
 * passes the dismissed dialog to it. The target must match its kind, or the cast throws when the
 * dialog closes.
 */
package ad;

import android.app.Application;
import android.content.DialogInterface;

import com.game.coloringbook.monetize.AppSwitchManager;

import config.AdConfig;
import handler.ActionHandler;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(Object ref, int type) {
        this.kind = type;
        this.target = ref;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                AppSwitchManager owner = (AppSwitchManager) target;
                Application application = owner.application;
                if (application == null || !AdController.canShowAds(application)) {
                    AdController.loadInterstitial(owner.activity, null, AdConfig.exitPlacement);
                }
                break;
            default:
                ActionHandler actionHandler = (ActionHandler) target;
                ActionHandler.handle(actionHandler, dialog);
                break;
        }
    }
}
