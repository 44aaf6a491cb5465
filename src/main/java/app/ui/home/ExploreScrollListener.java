/*
 * Attached by ExploreFragment to its list, this listener logs explore_action with the param main
 * through AnalyticsBroadcaster when the scroll state turns idle.
 */
package app.ui.home;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsBroadcaster;

public final class ExploreScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // One event goes out each time scrolling comes to rest.
        boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
        if (idle) {
            AnalyticsBroadcaster.instance.broadcastEventWithParam("explore_action", "main");
        }
    }
}
