/*
 * Handles a tap on a theme banner page. It reads that page's entry from the adapter's items and
 * opens the matching purchase dialog on the adapter's activity.
 */
package adapter;

import android.view.View;

import ad.BeginnerPackDialog;
import ad.GemPackDialog;
import ad.IntHolder;

public final class BannerClickListener implements View.OnClickListener {

    public final ThemeBannerAdapter adapter;
    public final int position;

    public BannerClickListener(ThemeBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Entry value 0 opens the beginner pack dialog, and every other value opens the gem pack
        // dialog.
        if (((IntHolder) adapter.items.get(position)).value == 0) {
            BeginnerPackDialog beginner = new BeginnerPackDialog(adapter.activity);
            beginner.show();
        } else {
            GemPackDialog gem = new GemPackDialog(adapter.activity);
            gem.show();
        }
    }
}
