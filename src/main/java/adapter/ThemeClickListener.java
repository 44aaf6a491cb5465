/*
 * Handles a tap on a theme cover: logs a "theme_click" analytics event with the theme id, then
 * shows a ThemeDetailDialog for that theme. ThemeAdapter creates one per bind, so a recycled cover
 * opens its newest theme.
 */
package adapter;

import android.view.View;

import app.analytics.AnalyticsBroadcaster;
import app.ui.home.ThemeDetailDialog;

import com.game.coloringbook.item.Themes;

public final class ThemeClickListener implements View.OnClickListener {
    public final ThemeAdapter.ThemeViewHolder holder;
    public final Themes theme;

    public ThemeClickListener(ThemeAdapter.ThemeViewHolder holder, Themes theme) {
        this.holder = holder;
        this.theme = theme;
    }

    @Override
    public void onClick(View p1) {
        AnalyticsBroadcaster.instance.broadcastEventWithParam("theme_click", theme.getId());
        new ThemeDetailDialog(holder.adapter.activity, theme).show();
    }
}
