/*
 * Sends an analytics "explore_action" event with the value "themes" from a theme row.
 * SectionAdapter clears a row's scroll listeners before adding this one, so events are not
 * duplicated when rows are reused.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsBroadcaster;

public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // This logs each time a theme row settles after scrolling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            AnalyticsBroadcaster.instance.broadcastEventWithParam("explore_action", "themes");
        }
    }
}
