/*
 * Shows one page of achievements inside the summary dialog's pager. The page index from the
 * fragment arguments doubles as the adapter's category, so page 0 lists picture achievements and
 * page 1 daily-return ones. The list is built lazily on first visibility. It is reloaded from
 * GameUtils.getAchievements when the page is selected, or on resume when a pending refresh flag is
 * set.
 */
package app.achievement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.game.coloringbook.R;
import com.game.coloringbook.Views.ArtRecycleView;

import app.state.AdState;
import app.game.GameUtils;
import decoration.SpacingDecoration;
import app.ui.home.LazyFragment;
import app.util.AppUtils;
import app.util.PendingFlags;

public class AchievementListFragment extends LazyFragment {
    public AchievementAdapter achievementAdapter;
    /**
     * Set from the "index" argument in onCreateView and copied into the adapter's category before
     * each load.
     */
    public int pageIndex;
    public ArtRecycleView recyclerView;
    /**
     * Inflated in onCreateView; onFirstVisible looks up the list inside it, so it must run after
     * onCreateView.
     */
    public View rootView3;

    public AchievementListFragment() {
        this.pageIndex = 0;
    }

    @Override
    public final void onFirstVisible() {
        this.recyclerView = (ArtRecycleView) this.rootView3.findViewById(R.id.pager);
        int spanCount;
        if (AppUtils.isTablet(this.getContext())) {
            spanCount = 3;
        } else {
            spanCount = 2;
        }
        // This grid manager is replaced by the staggered one set a few lines below; the last
        // setLayoutManager call decides the layout.
        final GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), spanCount);
        this.recyclerView.setLayoutManager(layoutManager);
        // Staggered grid, vertical, with two spans when AdState.isTablet is set and one
        // span otherwise.
        final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(!AdState.isTablet ? 1 : 2, StaggeredGridLayoutManager.VERTICAL);
        // Switch the gap handling strategy off.
        gridLayoutManager.assertNotInLayoutOrScroll(null);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // Five dp of spacing, converted to pixels for the current screen density.
        this.recyclerView.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(this.getContext(), 5.0f)));
        this.achievementAdapter = new AchievementAdapter(this.getActivity());
        // Chained assignment: category is set on the adapter and kept locally for the load, then
        // the list is cleared and refilled.
        final int category = this.achievementAdapter.category = this.pageIndex;
        this.achievementAdapter.achievements.clear();
        this.achievementAdapter.achievements.addAll(GameUtils.getAchievements(category));
        this.recyclerView.setAdapter(this.achievementAdapter);
        this.achievementAdapter.notifyDataSetChanged();
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.rootView3 = layoutInflater.inflate(R.layout.fragment_custom, viewGroup, false);
        // The fragment needs an "index" argument, which AchievementPagerAdapter.getItem supplies.
        // Without arguments this line throws.
        this.pageIndex = this.getArguments().getInt("index");
        return this.rootView3;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onPageSelected(final int i) {
        // recyclerView is null until onFirstVisible has run, so selecting a page that was never
        // shown does nothing; the index i is ignored in favour of pageIndex.
        if (this.recyclerView != null) {
            final int category = this.achievementAdapter.category = this.pageIndex;
            this.achievementAdapter.achievements.clear();
            this.achievementAdapter.achievements.addAll(GameUtils.getAchievements(category));
            this.achievementAdapter.notifyDataSetChanged();
            this.recyclerView.setAdapter(this.achievementAdapter);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // consumeFlag(3) is called before the null check, so it runs even when the list has not
        // been built yet.
        if (PendingFlags.getInstance().consumeFlag(3) && this.recyclerView != null) {
            final int category = this.achievementAdapter.category = this.pageIndex;
            this.achievementAdapter.achievements.clear();
            this.achievementAdapter.achievements.addAll(GameUtils.getAchievements(category));
            this.achievementAdapter.notifyDataSetChanged();
            this.recyclerView.setAdapter(this.achievementAdapter);
        }
    }

    @Override
    public final void onUserVisibilityChanged(final boolean visible) {
    }
}
