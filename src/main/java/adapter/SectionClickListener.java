/*
 * Handles a row's more button by opening a ThemeListDialog for the section captured at bind time.
 * The holder is used only to reach the adapter's activity, and each bind installs a fresh
 * listener.
 */
package adapter;

import android.view.View;

import app.ui.home.ThemeListDialog;
import app.ui.home.ThemeSeries;

public final class SectionClickListener implements View.OnClickListener {
    public final SectionAdapter.SectionViewHolder holder;
    public final ThemeSeries section;

    public SectionClickListener(SectionAdapter.SectionViewHolder holder, ThemeSeries section) {
        this.holder = holder;
        this.section = section;
    }

    @Override
    public void onClick(View p1) {
        new ThemeListDialog(holder.adapter.activity, section).show();
    }
}
