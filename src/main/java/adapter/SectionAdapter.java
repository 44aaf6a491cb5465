/*
 * Fills a vertical list of theme sections, each row hosting a horizontal inner RecyclerView. On
 * each bind, the first row becomes a grid of more items once the stored "k:open:day" counter
 * reaches 2; otherwise a row lists its section's default themes through ThemeAdapter. Holders are
 * recycled, so both paths rebuild the inner list's layout manager, adapter and scroll listener
 * every time. Taps on more items reach moreListener through MoreDataForwarder, and the row's more
 * button opens a dialog through SectionClickListener.
 */
package adapter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.state.AdState;
import app.ui.home.ThemeSeries;
import app.util.DensityScaler;
import app.util.UserPrefs;
import decoration.SpacingDecoration;

import com.game.coloringbook.item.MoreData;
import com.game.coloringbook.item.Themes;

import java.util.ArrayList;
import java.util.List;

public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public MoreGridAdapter.OnItemClickListener moreListener;
    /**
     * Pixel width given to each theme cell, computed once here so every ThemeAdapter in every row
     * uses the same size.
     */
    public int themeWidth;
    public final ArrayList sections = new ArrayList();

    public SectionAdapter(FragmentActivity activity) {
        this.activity = activity;
        DensityScaler scaler = DensityScaler.DEFAULT;
        // The base size minus toPixels(6) is shared among the columns after one spacing per column
        // is taken off. For example, baseSize 1080 with toPixels(6) at 18, toPixels(10) at 30 and
        // 3 columns gives (1062 - 90) / 3 = 324. Integer division drops any remainder, and
        // columnCount must not be zero.
        int margins = scaler.baseSize - scaler.toPixels(6.0F);
        int spacing = scaler.toPixels(10.0F);
        int columns = AdState.columnCount;
        this.themeWidth = (margins - spacing * columns) / columns;
    }

    @Override
    public int getItemCount() {
        return this.sections.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder svh = (SectionViewHolder) holder;
        SharedPreferences prefs = UserPrefs.prefs;
        // Without loaded preferences the counter is 0, so every row, the first included, takes the
        // themes branch.
        int count = prefs != null ? prefs.getInt("k:open:day", 0) : 0;
        // the first section shows the "more" row instead of themes once the counter reaches 2
        if (position == 0 && count >= 2) {
            svh.lockOverlay.setVisibility(View.GONE);
            ThemeSeries section = (ThemeSeries) sections.get(position);
            // A new manager is made on every bind, and scrollToPosition(0) makes a recycled row
            // start at its first item instead of keeping the old row's offset.
            LinearLayoutManager manager = new NoScrollLayoutManager(svh.adapter.activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            manager.scrollToPosition(0);
            svh.innerList.setLayoutManager(manager);
            svh.innerList.setHasFixedSize(true);
            // Decorations persist on a reused inner list, so this check keeps the spacing from
            // being added again on every bind.
            if (svh.innerList.getItemDecorationCount() == 0) {
                svh.innerList.addItemDecoration(new SpacingDecoration(10));
            }
            List<MoreData> moreData = section.mores;
            RecyclerView innerList = svh.innerList;

            int spacing = DensityScaler.DEFAULT.toPixels(5.0F);
            int itemWidth = svh.adapter.activity.getResources().getDimensionPixelSize(2131165273);
            int itemHeight = svh.adapter.activity.getResources().getDimensionPixelSize(2131165271);
            MoreGridAdapter moreAdapter = new MoreGridAdapter(svh.adapter.activity, itemWidth, itemHeight, spacing);
            moreAdapter.itemListener = new MoreDataForwarder(svh.adapter);
            moreAdapter.items.clear();
            moreAdapter.items.addAll(moreData);
            moreAdapter.notifyDataSetChanged();
            innerList.setAdapter(moreAdapter);
            // Clearing first drops the listener a previous bind added, including one of the other
            // kind when a row switches between more and theme content.
            innerList.clearOnScrollListeners();
            innerList.addOnScrollListener(new MoreScrollListener());
        } else {
            svh.lockOverlay.setVisibility(View.VISIBLE);
            ThemeSeries section = (ThemeSeries) sections.get(position);
            LinearLayoutManager manager = new NoScrollLayoutManager(svh.adapter.activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            manager.scrollToPosition(0);
            svh.innerList.setLayoutManager(manager);
            svh.innerList.setHasFixedSize(true);
            if (svh.innerList.getItemDecorationCount() == 0) {
                svh.innerList.addItemDecoration(new SpacingDecoration(10));
            }

            // Title and more-button click are set only in this branch; the more branch leaves them
            // as the layout or an earlier bind left them.
            svh.titleText.setText(section.title);
            svh.moreButton.setOnClickListener(new SectionClickListener(svh, section));
            List<Themes> themesDefault = section.themeDefault;
            RecyclerView innerList = svh.innerList;
            // A fresh ThemeAdapter per bind, sized with themeWidth; its items are copied in before
            // it is attached, so setAdapter alone shows them.
            ThemeAdapter themeAdapter = new ThemeAdapter(svh.adapter.activity, svh.adapter.themeWidth);
            themeAdapter.items.clear();
            themeAdapter.items.addAll(themesDefault);
            innerList.setAdapter(themeAdapter);
            innerList.clearOnScrollListeners();
            innerList.addOnScrollListener(new ThemeScrollListener());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558696, parent, false);
        return new SectionViewHolder(view);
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
     * Looks up the row's views once at creation; adapter points to the outer SectionAdapter so
     * bind code and listeners can reach its activity and themeWidth.
     */
    public final class SectionViewHolder extends RecyclerView.ViewHolder {
        public final SectionAdapter adapter;
        public final View root;
        public final TextView titleText;
        public final TextView moreButton;
        public final RecyclerView innerList;
        public FrameLayout lockOverlay;

        public SectionViewHolder(@NonNull View rootView) {
            super(rootView);
            this.adapter = SectionAdapter.this;
            this.root = rootView;
            View view = root.findViewById(2131362198);
            titleText = (TextView) view;
            view = root.findViewById(2131362197);
            moreButton = (TextView) view;
            view = root.findViewById(2131362925);
            innerList = (RecyclerView) view;
            view = root.findViewById(2131362871);
            lockOverlay = (FrameLayout) view;
        }
    }
}
