package adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsBroadcaster;

public final class ThemeScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is SCROLL_STATE_IDLE, so this logs each time a theme row settles after
        // scrolling.
        if (newState == 0) {
            AnalyticsBroadcaster.instance.broadcastEventWithParam("explore_action", "themes");
        }
    }
}
