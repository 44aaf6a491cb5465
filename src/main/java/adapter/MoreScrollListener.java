/*
 * Sends an analytics "explore_action" event with the value "more" from a more-items row.
 * SectionAdapter clears a row's scroll listeners before adding one, so each bound row holds
 * exactly one.
 */
package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsBroadcaster;

public final class MoreScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The event is sent each time the more row stops scrolling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            AnalyticsBroadcaster.instance.broadcastEventWithParam("explore_action", "more");
        }
    }
}
