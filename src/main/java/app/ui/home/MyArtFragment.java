/*
 * Lists the user's saved artwork in a grid inside the "my art" pager. The "index" argument picks
 * every artwork when it is 0, and only completed ones otherwise. The grid is built on first
 * visibility, and refreshList reloads it from ArtRepository. That reload runs when the parent
 * selects the page and on resume when pending flag 3 is set.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.game.coloringbook.R;
import com.game.coloringbook.Views.ArtRecycleView;
import com.game.coloringbook.orm.MyArt;

import java.util.List;

import adapter.ArtGridAdapter;
import app.data.ArtRepository;
import app.state.AdState;
import app.util.AppUtils;
import app.util.DensityScaler;
import app.util.PendingFlags;
import decoration.SpacingDecoration;

public class MyArtFragment extends LazyFragment  {

    public ArtRecycleView recyclerView;
    public ArtGridAdapter adapter;
    public View rootView7;
    /**
     * 0 selects all artwork. Any other value selects completed artwork and is also passed to the
     * adapter as a flag.
     */
    public int sourceIndex = 0;



    @Override
    public final void onFirstVisible() {
        recyclerView = rootView7.findViewById(R.id.recl_art_item);

        // The column count is 3 on tablets and 2 otherwise. The item width below is still derived
        // from AdState.columnCount.
        int columnCount = (AppUtils.isTablet(getContext()))? 3 : 2;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The empty view is handed to the custom recycler view, which uses it for when there are
        // no items.
        recyclerView.setEmptyView(rootView7.findViewById(R.id.empty_view));
        int itemWidth = (DensityScaler.DEFAULT.baseSize - DensityScaler.DEFAULT.toPixels(6f) - DensityScaler.DEFAULT.toPixels(10f) * AdState.columnCount) / AdState.columnCount;

        recyclerView.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(getContext(), 5.0F)));
        adapter = new ArtGridAdapter(getActivity(), itemWidth, sourceIndex != 0);
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        refreshList();

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView7 = inflater.inflate(R.layout.fragment_my_art, container, false);
        Bundle args = getArguments();
        // getArguments must hold a bundle here. A missing "index" reads as 0, which means all
        // artwork.
        sourceIndex = args.getInt("index");
        return rootView7;
    }

    public final void refreshList() {
        // Before onFirstVisible builds the grid, recyclerView is null and refreshing does nothing,
        // so early page selections and resumes are safe.
        if (recyclerView == null) return;
        List<MyArt> list = (sourceIndex == 0) ? ArtRepository.getAllArts() : ArtRepository.getCompletedArts();
        adapter.items.clear();
        adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // The adapter is set again after its items are replaced.
        recyclerView.setAdapter(adapter);

    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
    @Override
    public final void onPageSelected(int position) {
        refreshList();

    }



    @Override
    public final void onResume() {
        super.onResume();
        // consumeFlag(3) runs on every resume and clears the flag even when the grid is not built
        // yet, so that refresh is skipped.
        if (PendingFlags.getInstance().consumeFlag(3)) {
            refreshList();
        }
    }


    @Override
    public final void onUserVisibilityChanged(boolean isVisibleToUser) {

    }
}
