/*
 * Lists MoreData entries in a RecyclerView grid where each cell shows a name and a rounded logo
 * whose URL is built from that name. A tap on the cell or on its extra text hands the entry to
 * itemListener. onCreateViewHolder always inflates a MoreViewHolder, so only viewMode 2 binds a
 * cell.
 */
package adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.game.coloringbook.http.RequestClient;
import com.game.coloringbook.item.MoreData;
import com.game.coloringbook.R;

import app.state.AdState;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;

public final class MoreGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final int itemWidth;
    public final int itemHeight;
    /**
     * Applied to all four sides of a cell when its holder is created, so a later change only
     * reaches new holders.
     */
    public int padding;
    /**
     * Set to 2 by the constructor; getItemViewType reports 1 only when it is exactly 1 and 2
     * otherwise.
     */
    public int viewMode;
    public final ArrayList items;
    /**
     * May be null; both click listeners check it at click time.
     */
    public OnItemClickListener itemListener;

    public MoreGridAdapter(Activity activity, int itemWidth, int itemHeight, int padding) {
        this.items = new ArrayList();
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.padding = padding;
        this.viewMode = 2;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return this.viewMode == 1 ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (this.viewMode == 2) {
            MoreGridAdapter.MoreViewHolder holder = (MoreGridAdapter.MoreViewHolder) viewHolder;
            MoreData data = (MoreData) this.items.get(position);
            holder.nameText.setText(data.getName());

            String[] parts = new String[]{RequestClient.assetsRoot, null};
            // The match is case sensitive, e.g. "Animal Coloring Book" becomes "animal", giving
            // "animal_logo.png", which join puts together with RequestClient.assetsRoot into the
            // URL.
            String name = data.getName().replace("Coloring Book", "").trim().toLowerCase();
            parts[1] = name + "_logo.png";


            String logoUrl = RequestClient.join(parts);
            // The same drawable serves as placeholder while loading and on failure.
            Glide.with(holder.root)
                    .load(logoUrl).listener(new ImageLoadCallback()).placeholder(2131230951).error(2131230951).transform(new RoundedCorners(AdState.cornerRadius)).into(holder.icon);
            // Both targets get new listeners on every bind carrying the current data, so a
            // recycled holder never reports its previous item.
            holder.extraText.setOnClickListener(new MoreTitleClickListener(this, holder, data));
            holder.root.setOnClickListener(new MoreImageClickListener(this, holder, data));
        } else {
            MoreGridAdapter.EmptyViewHolder emptyHolder = (MoreGridAdapter.EmptyViewHolder) viewHolder;
            MoreData data = (MoreData) this.items.get(position);
            String[] parts = new String[]{RequestClient.assetsRoot, data.getImage()};
            RequestClient.join(parts);
            Glide.with((View) null);
            // the empty holder has no view to load the image into
            throw new NullPointerException();
        }

    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MoreGridAdapter.MoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558698, parent, false));
    }

    public interface OnItemClickListener {
        void onItemClick(MoreData data);
    }

    public final class MoreViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final ImageView icon;
        public TextView nameText;
        public TextView extraText;

        public MoreViewHolder(@NonNull View view) {
            super(view);
            // The layout params exist because onCreateViewHolder inflates with the parent; each
            // cell becomes itemWidth by itemHeight pixels.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = MoreGridAdapter.this.itemWidth;
            layoutParams.height = MoreGridAdapter.this.itemHeight;
            view.setPadding(padding, padding, padding, padding);
            this.root = view;
            this.icon = view.findViewById(R.id.icon);
            this.nameText = view.findViewById(R.id.name);
            this.extraText = view.findViewById(2131362545);
        }
    }

    public final class EmptyViewHolder extends RecyclerView.ViewHolder {
        protected EmptyViewHolder() {
            super(null);
        }
    }
}
