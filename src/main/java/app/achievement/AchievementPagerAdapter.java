/*
 * Supplies the two achievement pages to the summary dialog's ViewPager, titled from the two
 * strings passed in. Each page is a new AchievementListFragment whose "index" argument is its
 * position, and it is tracked per position until the pager destroys it. instantiateItem also keeps
 * a short history of fragments and tears down the view of the oldest once that history reaches
 * three.
 */
package app.achievement;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.text.StringUtil;
import app.ui.home.MyArtFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class AchievementPagerAdapter extends FragmentPagerAdapter {
    /**
     * Keys are the Integer positions 0 and 1, so getCount is 2 and getPageTitle looks titles up by
     * position.
     */
    public final LinkedHashMap pageTitles = new LinkedHashMap();
    public final SparseArray<Object> fragmentsByPosition;
    public final ArrayList recentFragments;

    public AchievementPagerAdapter(FragmentManager manager, String firstTitle, String secondTitle) {
        super(manager);
        this.fragmentsByPosition = new SparseArray<>();
        this.recentFragments = new ArrayList();
        this.pageTitles.put(0, firstTitle);
        this.pageTitles.put(1, secondTitle);
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        final AchievementListFragment fragment = new AchievementListFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt("index", position);
        fragment.setArguments(arguments);
        this.fragmentsByPosition.append(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (this.fragmentsByPosition.get(position) != null) {
            final Object value = this.fragmentsByPosition.get(position);
            if (value instanceof MyArtFragment) {
                ((MyArtFragment) value).onDestroy();
            }
            this.fragmentsByPosition.remove(position);
        }
    }

    @Override
    public final int getCount() {
        return this.pageTitles.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        final SparseArray<Object> fragmentsByPosition = this.fragmentsByPosition;
        // indexOfValue gives the fragment's slot in key order, or -1 when it is not tracked, which
        // ViewPager reads as POSITION_UNCHANGED.
        return fragmentsByPosition.indexOfValue(object);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // Pads each title with one space on each side before it is shown in the tab.
        return new SpannableStringBuilder(StringUtil.concat(" ", (String) this.pageTitles.get(i), " "));
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull final ViewGroup viewGroup, final int position) {
        // super returns the fragment the manager already holds for this position or calls getItem,
        // so one fragment can enter recentFragments more than once; e.g. positions 0, 1, 0 give
        // [0, 1, 0], and a fourth call tears down the first entry.
        final Fragment fragment = (Fragment) super.instantiateItem(viewGroup, position);
        // Only the three most recently instantiated fragments keep their views.
        if (this.recentFragments.size() >= 3) {
            ((Fragment) this.recentFragments.remove(0)).onDestroyView();
        }
        this.recentFragments.add(fragment);
        return fragment;
    }
}
