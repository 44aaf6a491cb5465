/*
 * Click handler for the extra text view in a MoreGridAdapter cell. It hands its bound item to the
 * adapter's current itemListener when one is set, with the same effect as tapping the cell itself.
 */
package adapter;

import android.view.View;

import com.game.coloringbook.item.MoreData;

public final class MoreTitleClickListener implements View.OnClickListener {
    public final MoreGridAdapter adapter;
    public final MoreGridAdapter.MoreViewHolder holder;
    public final MoreData item;

    public MoreTitleClickListener(MoreGridAdapter adapter, MoreGridAdapter.MoreViewHolder holder, MoreData item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        MoreGridAdapter.OnItemClickListener listener = this.adapter.itemListener;
        if (listener != null) {
            listener.onItemClick(this.item);
        }
    }

}
