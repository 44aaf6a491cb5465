/*
 * Feeds a banner with theme promotion pages whose IntHolder entries pick the layout. A value of 0
 * gives the beginner pack page, and any other value gives the gem pack page. Binding attaches a
 * BannerClickListener to both the page's button and the whole page. That listener reads the same
 * items list to choose which dialog opens.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import ad.IntHolder;
import com.game.coloringbook.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.ArrayList;

public final class ThemeBannerAdapter extends BannerAdapter {

    public final Activity activity;
    /**
     * Holds its own list filled from the constructor's list. getItemViewType and
     * BannerClickListener read it, so adding to or removing from the caller's list later does not
     * change it.
     */
    public ArrayList items = new ArrayList<>();

    public ThemeBannerAdapter(FragmentActivity activity, ArrayList list) {
        super(list);
        this.activity = activity;
        items.addAll(list);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the entry at the real position. A value of 0 inflates item_banner_beginner and any
        // other value inflates item_banner_gem, as BannerClickListener opens their dialogs.
        return ((IntHolder) items.get(getRealPosition(position))).value;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View contentView = inflater.inflate(R.layout.item_banner_beginner, parent, false);
            return new BannerHolder(contentView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View contentView = inflater.inflate(R.layout.item_banner_gem, parent, false);
            return new BannerHolder(contentView);
        }
    }

    @Override
    public void onBindView(Object holder, Object data1, int position, int size) {
        RecyclerView.ViewHolder head = (RecyclerView.ViewHolder) holder;
        IntHolder data = (IntHolder) data1;
        BannerHolder bannerHolder = (BannerHolder) head;
        // Page 0 wires its tv_get button and every other page wires its tv_action_fun button. A
        // missing view is skipped, and the whole page gets the same listener either way.
        View view = position == 0 ? bannerHolder.itemView.findViewById(R.id.tv_get) : bannerHolder.itemView
                .findViewById(R.id.tv_action_fun);
        ThemeBannerAdapter button = this;
        if (view != null) {
            view.setOnClickListener(new BannerClickListener(button, position));
        }
        ThemeBannerAdapter itemView = this;
        if (bannerHolder.itemView != null) {
            bannerHolder.itemView.setOnClickListener(new BannerClickListener(itemView, position));
        }
    }

    public final class BannerHolder extends RecyclerView.ViewHolder {

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Each page is set to match_parent in both directions so it fills the banner.
            this.itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public View itemView;
    }
}
