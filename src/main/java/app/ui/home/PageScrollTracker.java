/*
 * Reports analytics each time a picture grid stops scrolling. It sends a page event tagged with
 * the owning fragment's category and a generic list event.
 */
package app.ui.home;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsBroadcaster;

public final class PageScrollTracker extends RecyclerView.OnScrollListener {
    public final ItemGridFragment fragment;

    public PageScrollTracker(ItemGridFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onScrollStateChanged(@NonNull RecyclerView v, int i) {
        super.onScrollStateChanged(v, i);
        // Only the transition to idle counts, so one fling produces one pair of events. The
        // category may be null for a page built without items.
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            AnalyticsBroadcaster a = AnalyticsBroadcaster.instance;
            a.broadcastEventWithParam("page_scrolled", fragment.category);
            a.broadcastEvent("list_action");
        }
    }
}
