/*
 * Opens a new ShopDialog on the owning list dialog's activity each time the view this listener is
 * attached to is clicked.
 */
package app.ui.home;

import android.view.View;

import ad.ShopDialog;

public final class OpenShopClickListener implements android.view.View.OnClickListener
{
    public final ThemeListDialog owner;

    public OpenShopClickListener(ThemeListDialog dialog) { this.owner = dialog; }

    @Override
    public final void onClick(View v) {
        // 内购弹窗
        new ShopDialog(owner.activity).show();
    }
}
