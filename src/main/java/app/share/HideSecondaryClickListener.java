/*
 * Click handler for the dialog's btn_less button that clears isExpanded and shows the fallback
 * layout, so a share chosen afterwards is reported with expanded set to false.
 */
package app.share;

import android.view.View;

public final class HideSecondaryClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public HideSecondaryClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.isExpanded = false;
        this.dialog.primaryLayout.setVisibility(View.GONE);
        this.dialog.fallbackLayout.setVisibility(View.VISIBLE);
    }
}
