/*
 * Feeds a ViewPager a fixed list of four fragments (home, explore, mine and shop), created once in
 * the constructor and returned by position. setPrimaryItem records the page now in front as
 * currentFragment before passing on to the superclass.
 */
package adapter;

import android.view.ViewGroup;

import ad.ShopFragment;

import app.ui.home.ExploreFragment;
import app.ui.home.HomeFragment;
import app.ui.home.LazyFragment;
import app.ui.home.MineFragment;

import java.util.ArrayList;

public final class MainPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    /**
     * Null until the pager first sets a primary item; the cast relies on every page being a
     * LazyFragment.
     */
    public LazyFragment currentFragment;
    public final ArrayList<LazyFragment> fragments = new ArrayList();

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    public MainPagerAdapter(androidx.fragment.app.FragmentManager manager) {
        super(manager);

        this.fragments.clear();
        this.fragments.add(new HomeFragment());
        this.fragments.add(new ExploreFragment());
        this.fragments.add(new MineFragment());
        this.fragments.add(new ShopFragment());

    }

    @Override
    public final androidx.fragment.app.Fragment getItem(int position) {
        // Each call for a position returns the same instance.
        return this.fragments.get(position);
    }

    @Override
    public final void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (this.currentFragment != object) {
            this.currentFragment = (LazyFragment) object;
        }

        super.setPrimaryItem(container, position, object);
    }
}
