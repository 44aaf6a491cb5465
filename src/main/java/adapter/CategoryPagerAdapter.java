/*
 * Supplies one item-grid fragment per category to a view pager, with tab titles localized through
 * a fixed map from English names to string resources. Callers fill categories, and each entry is
 * cast to AllFactory.Category. getItem builds a fragment from a category's data and name and
 * records it by position, and destroyItem forgets it. instantiateItem keeps a rolling list of the
 * three most recent fragments. refreshFragments walks both collections to push fresh item lists
 * into each grid's adapter and redraw it.
 */
package adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.text.StringUtil;
import app.ui.home.ItemGridFragment;
import com.game.coloringbook.R;
import com.game.coloringbook.item.AllFactory;
import com.game.coloringbook.item.CommonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategoryPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    public final Activity activity;

    /**
     * Holds the fragments created by getItem, keyed by pager position. destroyItem removes
     * entries, so it holds only pages whose fragment was built and not yet destroyed.
     */
    public final SparseArray<Object> fragmentsByPosition = new SparseArray<>();
    public final ArrayList activeFragments = new ArrayList<>();

    public CategoryPagerAdapter(FragmentActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
        Resources res = activity.getResources();

        // The category string array needs at least 13 entries, or the constructor throws at the
        // first missing index. Each English category name is mapped to the title at its fixed
        // index.
        String[] titles = res.getStringArray(R.array.array_categories);
        titleMap.put("All", titles[0]);
        titleMap.put("For You", titles[1]);
        titleMap.put("Editor's Choice", titles[2]);
        titleMap.put("Animal", titles[3]);
        titleMap.put("Scenery", titles[4]);
        titleMap.put("Flower", titles[5]);
        titleMap.put("People", titles[6]);
        titleMap.put("Themes", titles[7]);
        titleMap.put("Featured", titles[8]);
        titleMap.put("Painting", titles[9]);
        titleMap.put("Food", titles[10]);
        titleMap.put("Transportation", titles[11]);
        titleMap.put("Other", titles[12]);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        AllFactory.Category c = (AllFactory.Category) categories.get(position);
        List<CommonData> itemIds = c.getDatas();
        String category = c.getName();
        // A new fragment is built on each call, but the base adapter calls this only when the
        // fragment manager has no fragment for the position yet.
        fragment = new ItemGridFragment(itemIds, category);
        Bundle args = new Bundle();
        args.putInt("extra_index", position);
        fragment.setArguments(args);
        fragmentsByPosition.append(position, fragment);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return fragmentsByPosition.indexOfValue(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;
        try {
            // An out-of-range position or a null entry gives the title None. A name missing from
            // titleMap is shown unchanged, and any exception falls back to the literal All.
            if (categories.size() == 0 || categories.size() < position + 1 || categories.get(position) == null) {
                return "None";
            }
            AllFactory.Category border = (AllFactory.Category) categories.get(position);
            title = border.getName();
            if (titleMap.containsKey(title)) {
                title = (String) titleMap.get(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
            title = "All";
        }
        String wrapped = StringUtil.concat(" ", title, " ");
        SpannableStringBuilder builder = new SpannableStringBuilder(wrapped);
        // The span starts at index 1, so the leading space keeps normal size. For Animal the text
        // is a space, Animal, then a space (8 chars), and chars 1 to 8 are drawn at 1.2 times the
        // size.
        builder.setSpan(new RelativeSizeSpan(1.20f), 1, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public final int getCount() {
        return categories.size();
    }

    public final ArrayList categories = new ArrayList<>();
    public final HashMap titleMap = new HashMap<>();

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment query = (Fragment) super.instantiateItem(container, position);
        // keep at most the three most recently instantiated fragments
        int entrySize = activeFragments.size();
        // Example: after positions 0, 1 and 2 are instantiated, instantiating position 3 drops the
        // fragment for 0.
        if (entrySize >= 3) {
            activeFragments.remove(0);
        }
        activeFragments.add(query);
        return query;
    }

    public void refreshFragments() {
        // A full pager refresh is requested only when no fragment has been instantiated yet.
        if (activeFragments.size() == 0) {
            notifyDataSetChanged();
        }
        for (int i = 0; i < fragmentsByPosition.size(); i++) {
            int key = fragmentsByPosition.keyAt(i);
            ItemGridFragment fragment = (ItemGridFragment) fragmentsByPosition.get(key);
            // Each fragment is refreshed in its own try, so a failure is printed and the loop
            // moves on to the next position. Fragments with no adapter or an empty item list are
            // skipped.
            try {
                if (fragment.adapter != null && !fragment.itemList.isEmpty()) {
                    fragment.adapter.setItems(fragment.itemList);
                    RecyclerView.Adapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The up to three most recent fragments are redrawn again, whether or not the loop above
        // already handled them.
        for (int i = 0; i < activeFragments.size(); i++) {
            Object frag = activeFragments.get(i);
            if (frag instanceof ItemGridFragment) {
                RecyclerView.Adapter adapter = ((ItemGridFragment) frag).adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragmentsByPosition.remove(position);
    }
}
