/*
 * Shows one horizontal row of theme cards for SectionAdapter. Each card is sized from itemWidth
 * when its holder is created. Then bind fills it from a Themes object: cover image, title, free or
 * paid colours, fee badge, new badge, and a progress bar counting the theme's pictures that
 * already have a saved artwork in ArtRepository. A tap on the cover logs analytics and opens the
 * theme's detail dialog through ThemeClickListener. SectionAdapter fills items before attaching
 * the adapter.
 */
package adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsBroadcaster;
import app.data.ArtRepository;
import app.image.ImageLoader;
import androidx.core.content.res.ResourcesCompat;
import app.util.UserPrefs;

import com.game.coloringbook.http.RequestClient;
import com.game.coloringbook.item.CommonData;
import com.game.coloringbook.item.Themes;
import com.game.coloringbook.orm.MyArt;
import com.ironsource.sdk.mediation.R;

import java.util.ArrayList;
import java.util.List;

public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final int itemWidth;
    public final ArrayList items = new ArrayList();

    public ThemeAdapter(Activity activity, int itemWidth) {
        this.activity = activity;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder tth = (ThemeViewHolder) holder;
        Themes theme = (Themes) items.get(position);
        tth.bind(theme);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558695, parent, false);
        return new ThemeViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    /**
     * Caches the card's views and sizes the card once at creation; bind runs again on every
     * onBindViewHolder.
     */
    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public final ThemeAdapter adapter;
        public final View container;
        public final ImageView cover;
        public final TextView feeText;
        public final FrameLayout feeContainer;
        public final TextView newBadge;
        public final TextView progressText;
        public final TextView titleText;
        public final ProgressBar progressBar;
        public final View frame;

        public ThemeViewHolder(@NonNull View rootView) {
            super(rootView);
            this.adapter = ThemeAdapter.this;
            // Item is square plus room for the progress row below the cover
            ViewGroup.LayoutParams params = rootView.getLayoutParams();
            // The params exist because onCreateViewHolder inflates against the parent. For
            // example, itemWidth 324 and a 60-pixel dimension give a 324 by 384 card.
            params.width = adapter.itemWidth;
            params.height = adapter.itemWidth + adapter.activity.getResources().getDimensionPixelSize(2131165707);
            container = rootView;
            View view = itemView.findViewById(2131362191);
            cover = (ImageView) view;
            view = itemView.findViewById(2131362195);
            newBadge = (TextView) view;
            view = itemView.findViewById(2131362194);
            titleText = (TextView) view;
            view = itemView.findViewById(2131362190);
            progressText = (TextView) view;
            view = itemView.findViewById(2131362196);
            progressBar = (ProgressBar) view;
            view = itemView.findViewById(2131362192);
            feeText = (TextView) view;
            view = itemView.findViewById(2131362193);
            feeContainer = (FrameLayout) view;
            frame = itemView.findViewById(R.id.parent);
        }

        public void bind(Themes theme) {
            String coverUrl;
            // Type 1 themes take their cover from the themes CDN base joined with the id and
            // "cover.jpg"; every other type goes through buildCdnPath with an "images/" prefix.
            if (theme.getType() == 1) coverUrl = RequestClient.join(new String[]{RequestClient.themesCdnUrl, theme.getId(), "cover.jpg"});
            else coverUrl = RequestClient.buildCdnPath("images/" + theme.getId());

            ImageLoader.load(adapter.activity, container, theme.getId(), coverUrl, cover);
            titleText.setText(theme.getId());

            // Both branches set text colours, progress drawable and frame background, so a
            // recycled card never keeps the other style.
            if (theme.getFee() == 0) {
                // free theme style
                titleText.setTextColor(adapter.activity.getResources().getColor(android.R.color.black));
                progressText.setTextColor(adapter.activity.getResources().getColor(android.R.color.black));
                Resources res = adapter.activity.getResources();
                int id = 2131230969;
                Drawable drawable = ResourcesCompat.getDrawable(res, id, null);
                progressBar.setProgressDrawable(drawable);
                frame.setBackgroundResource(2131230972);
            } else {
                // paid theme style
                titleText.setTextColor(adapter.activity.getResources().getColor(2131099725));
                progressText.setTextColor(adapter.activity.getResources().getColor(2131099725));
                Resources res = adapter.activity.getResources();
                int id = 2131230964;
                Drawable drawable = ResourcesCompat.getDrawable(res, id, null);
                progressBar.setProgressDrawable(drawable);
                frame.setBackgroundResource(2131230963);
            }

            // The fee badge shows only for paid themes that UserPrefs.isOwned does not report as
            // owned; free or owned themes hide it.
            if (theme.getFee() != 0 && !UserPrefs.isOwned(theme.getId())) {
                feeContainer.setVisibility(0);
                feeText.setText(String.valueOf(theme.getFee()));
            } else {
                feeContainer.setVisibility(8);
            }

            // Only tag 1 shows the new badge; every other tag hides it.
            if (theme.getTag() == 1) {
                newBadge.setVisibility(View.VISIBLE);
            } else {
                newBadge.setVisibility(View.GONE);
            }

            List datas = theme.getDatas();
            // Builds the item ids of every saved artwork, then tests each theme picture against
            // them. A picture matched by several artworks still counts once.
            List repo = ArtRepository.getAllArts();
            ArrayList itemsId = new ArrayList();

            for (Object art : repo) {
                itemsId.add(((MyArt) art).getItemId());
            }
            int count = 0;

            // count theme pictures that already have a saved artwork
            for (Object data : datas) {
                if (itemsId.contains(((CommonData) data).getItemId())) {
                    ++count;
                }
            }

            // For example, a theme of 12 pictures with 5 saved artworks gives a bar at 5 of 12 and
            // the label "5/12  " with its trailing spaces.
            progressBar.setMax(datas.size());
            progressBar.setProgress(count);
            String progressLabel = String.format("%d/%d  ", Integer.valueOf(count), Integer.valueOf(datas.size()));

            progressText.setText(progressLabel);
            // The finish event fires on every bind where all pictures are saved, including a theme
            // with no pictures, where 0 equals 0.
            if (count == datas.size()) {
                AnalyticsBroadcaster.instance.broadcastEventWithParam("theme_finish", theme.getId());
            }

            // Replaces any listener left from an earlier bind of this recycled holder.
            cover.setOnClickListener(new ThemeClickListener(this, theme));
        }
    }
}
