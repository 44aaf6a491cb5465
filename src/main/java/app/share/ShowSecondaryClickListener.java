/*
 * Click handler for the dialog's imgbtn_moretarget button. Setting isExpanded makes the next share
 * report expanded as true, which ShareHelper's listener treats as a request to share the video.
 */
package app.share;

import android.view.View;

public final class ShowSecondaryClickListener implements View.OnClickListener {
    public final ShareDialog dialog;

    public ShowSecondaryClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Hides primaryLayout, shows fallbackLayout and marks the dialog expanded.
        this.dialog.isExpanded = true;
        this.dialog.primaryLayout.setVisibility(View.GONE);
        this.dialog.fallbackLayout.setVisibility(View.VISIBLE);
    }
}
