/*
 * Forwards clicks on more items to the owning SectionAdapter's moreListener. The listener is read
 * at click time, so one assigned later still applies, and with no listener the click is dropped.
 */
package adapter;

import com.game.coloringbook.item.MoreData;

public final class MoreDataForwarder implements MoreGridAdapter.OnItemClickListener {
    public final SectionAdapter adapter;

    public MoreDataForwarder(SectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(MoreData data) {
        MoreGridAdapter.OnItemClickListener listener = adapter.moreListener;
        if (listener != null) {
            listener.onItemClick(data);
        }

    }
}
