/*
 * Supplies a ViewPager with one MyArtFragment per page, each told its page through the "index"
 * argument, with titles from string resources padded by a space on each side. Fragments are
 * recorded by position in fragments until destroyItem, which calls their onDestroy and drops the
 * entry. instantiateItem queues the fragments it returns and calls onDestroyView on the oldest
 * once three are queued.
 */
package adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.home.MyArtFragment;
import app.text.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ArtPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    public final SparseArray<Object> fragments = new SparseArray();
    public final ArrayList recentFragments = new ArrayList();
    /**
     * Keys 0 and 1 map to the two titles; its size is the page count, so adding an entry adds a
     * page.
     */
    public final LinkedHashMap pageTitles = new LinkedHashMap();
    public final Activity activity;

    public ArtPagerAdapter(androidx.fragment.app.FragmentActivity activity, FragmentManager manager) {
        super(manager);
        this.activity = activity;
        this.pageTitles.put(0, this.activity.getResources().getString(2131886576));
        this.pageTitles.put(1, this.activity.getResources().getString(2131886575));
    }

    @Override
    @NonNull
    public final Fragment getItem(int position) {
        MyArtFragment fragment = new MyArtFragment();
        Bundle mArgs = new Bundle();
        mArgs.putInt("index", position);
        fragment.setArguments(mArgs);
        // Records the fragment by position so destroyItem and getItemPosition can find it later.
        this.fragments.append(position, fragment);
        return fragment;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        if (this.fragments.get(position) != null) {
            Object fragment;
            if ((fragment = this.fragments.get(position)) instanceof MyArtFragment) {
                MyArtFragment artFragment;
                artFragment = (MyArtFragment) fragment;
                artFragment.onDestroy();

            }

            this.fragments.remove(position);
        }

    }

    @Override
    public final int getCount() {
        return this.pageTitles.size();
    }

    @Override
    public final int getItemPosition(Object object) {
        // Gives the fragment's index among the stored values, or -1 when it is absent, which the
        // pager reads as POSITION_UNCHANGED.
        return fragments.indexOfValue(object);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title = (String) this.pageTitles.get(position);
        // e.g. a title "A" comes back as " A ".
        return new SpannableStringBuilder(StringUtil.concat(" ", title, " "));
    }

    @Override
    @NonNull
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment;
        // The superclass returns the fragment already attached for this position or gets a new one
        // from getItem.
        fragment = (Fragment) super.instantiateItem(container, position);
        // keep the views of at most three recently shown fragments
        if (this.recentFragments.size() >= 3) {
            ((Fragment) this.recentFragments.remove(0)).onDestroyView();
        }

        this.recentFragments.add(fragment);
        return fragment;
    }

}
