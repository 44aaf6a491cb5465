/*
 * Grid layout manager with vertical scrolling switched off, so the shop's top list does not scroll
 * on its own.
 */
package ad;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class TopGridLayoutManager extends GridLayoutManager {
    public TopGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public final boolean canScrollVertically() {
        return false;
    }
}
