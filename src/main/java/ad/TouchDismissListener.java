/*
 * AdActions close callback that dismisses the shop dialog, which also unregisters that dialog from
 * EventBus.
 */
package ad;

import app.actions.AdActions;

public final class TouchDismissListener implements AdActions.AdActionCallback {
    public final ShopDialog dialog;

    public TouchDismissListener(ShopDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClose() {
        dialog.dismiss();
    }
}
