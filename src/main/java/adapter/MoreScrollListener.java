package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsBroadcaster;

public final class MoreScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is SCROLL_STATE_IDLE, so the event is sent each time the more row stops
        // scrolling.
        if (newState == 0) {
            AnalyticsBroadcaster.instance.broadcastEventWithParam("explore_action", "more");
        }
    }
}
