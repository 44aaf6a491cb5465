/*
 * Shows saved artworks in a RecyclerView grid of square cells, each with a rounded thumbnail
 * loaded by Glide and either a completed icon or a progress percentage. The items list is filled
 * from outside or by reloadListener, which reloads it from ArtRepository with completed arts or
 * all arts depending on completedOnly. Each bound thumbnail carries its MyArt as the view tag, so
 * the shared clickListener can read the tapped item back. A tapped art still in the repository
 * opens an ArtDialog that is given reloadListener; otherwise leftover entries under that item id
 * are deleted and event 3 is posted.
 */
package adapter;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import app.util.AppUtils;
import app.state.AdState;
import app.data.ArtCleaner;
import app.data.ArtRepository;
import app.dialog.ArtDialog;
import app.listener.ArtActionListener;
import app.util.PrefsStore;

import com.game.coloringbook.orm.MyArt;
import com.game.coloringbook.orm.MyArtEntityInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.common.CommonUtils;

public final class ArtGridAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    /**
     * Side length in pixels of every cell; ArtViewHolder applies it to both width and height.
     */
    public final int itemSize;
    /**
     * Chooses the repository query reloadListener runs: completed arts only when true, all arts
     * otherwise.
     */
    public boolean completedOnly;
    /**
     * reloadListener clears this list and then swaps in a fresh repository result, so a reference
     * taken before a reload ends up empty.
     */
    public List<MyArt> items = new ArrayList();

    public ArtGridAdapter(androidx.fragment.app.FragmentActivity activity, int itemSize, boolean completedOnly) {
        this.activity = activity;
        this.completedOnly = completedOnly;
        this.itemSize = itemSize;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, e.g. the fifth cell gets id 4.
        return (long) position;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ArtGridAdapter.ArtViewHolder holder;
        holder = (ArtGridAdapter.ArtViewHolder) viewHolder;
        MyArt art = (MyArt) this.items.get(position);
        String thumbnailUrl = CommonUtils.getPreviewPath(this.activity, art.getItemId());
        // Memory and disk caching are both skipped, so each bind rereads the file at the preview
        // path and shows a preview rewritten in place; the error drawable appears when loading
        // fails.
        Glide.with(holder.root)
                .load(thumbnailUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transform(new RoundedCorners(AdState.cornerRadius)).error(2131231097).into(holder.thumbnail);
        String itemId = art.getItemId();

        PrefsStore.getBoolean2(this.activity, itemId + "_watermark", true);
        // The status is compared ignoring case, so "Completed" also counts; a completed art hides
        // the percent text (8 is View.GONE) and shows the icon (0 is View.VISIBLE).
        if (art.getStatus().equalsIgnoreCase("completed")) {
            holder.percentText.setVisibility(8);
            holder.completedIcon.setVisibility(0);
        } else {
            holder.percentText.setVisibility(0);
            holder.completedIcon.setVisibility(8);
            holder.percentText.setBackgroundResource(17170445);
            // The text stays empty unless the percent is positive, e.g. 42 shows a large bold
            // "42" with a small "%".
            holder.percentText.setText("");
            if (art.getPercent() > 0) {
                holder.percentText.setText(Html.fromHtml("<font size=\"20\"  color=\"#ffffff\"><big><b>"+String.valueOf(art.getPercent())+"</b></big><small>%</small></font>"));
            }
        }

        // The tag lets the one shared clickListener recover the bound art; rebinding a recycled
        // holder overwrites it.
        holder.thumbnail.setTag(art);
        holder.thumbnail.setOnClickListener(this.clickListener);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching gives the cell the layout params that
        // ArtViewHolder then resizes.
        return new ArtViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131558708, parent, false));
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            MyArt tag = (MyArt) view.getTag();
            if (tag == null) {
                return;
            }

            // The tag holds the art as it was when bound, so the repository is asked again by item
            // id whether it still exists.
            MyArt art = ArtRepository.findByItemId(tag.getItemId());
            ArrayList leftovers;
            if (art == null) {
                // no saved art for this item: delete the entries still stored under its id
                String itemId = tag.getItemId();
                HashMap filter;
                filter = new HashMap();
                filter.put(MyArtEntityInfo.itemIdProperty, itemId);
                leftovers = ArtCleaner.findByFilter(filter);
                if (leftovers.size() > 0) {
                    for (int index = 0; index < leftovers.size(); ++index) {
                        // Null entries in the filter result are skipped.
                        if (leftovers.get(index) != null) {
                            ArtCleaner.delete(leftovers.get(index));
                        }
                    }
                }

                // Event 3 is posted after the cleanup whether or not anything was deleted.
                AppUtils.postResponseEvent(3);
            } else {
               // The dialog receives whether the art is completed and reloadListener as its change
               // listener.
               new ArtDialog(ArtGridAdapter.this.activity, art.getItemId(), art.getStatus().equalsIgnoreCase("completed"), ArtGridAdapter.this.reloadListener).show();
            }
        }
    };

    public ArtActionListener reloadListener = new ArtActionListener() {
        @Override
        public final void onArtChanged() {
            // Once the new list is in place, notifyDataSetChanged redraws every cell, as no finer
            // change set is known.
            ArtGridAdapter.this.items.clear();
            ArtGridAdapter adapter;
            if ((adapter = ArtGridAdapter.this).completedOnly) {
                adapter.items = ArtRepository.getCompletedArts();
            } else {
                adapter.items = ArtRepository.getAllArts();
            }
            ArtGridAdapter.this.notifyDataSetChanged();
        }
    };

    /**
     * Sizes each inflated cell to an itemSize square, looks up its icon, thumbnail and percent
     * views, and hides one further child view.
     */
    public final class ArtViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final ImageView completedIcon;
        public final ImageView thumbnail;
        public final TextView percentText;

        public ArtViewHolder(@NonNull View view) {
            super(view);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = ArtGridAdapter.this.itemSize;
            layoutParams.height = ArtGridAdapter.this.itemSize;
            this.root = view;
            RelativeLayout layout = (RelativeLayout) view.findViewById(2131362625);
            this.completedIcon = (ImageView) view.findViewById(2131362626);
            this.thumbnail = (ImageView) view.findViewById(2131362233);
            this.percentText = (TextView) view.findViewById(2131362627);

            view.findViewById(2131362234).setVisibility(8);
        }
    }


}
