/*
 * Reports each page selected in the home pager to analytics and then asks the home fragment to add
 * a gallery ad.
 */
package app.ui.home;

import androidx.viewpager.widget.ViewPager;

import app.analytics.AnalyticsBroadcaster;

import com.game.coloringbook.item.AllFactory;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final HomeFragment fragment;

    public PageChangeListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        try {

            // The page position indexes AllFactory's category list. An out-of-range position or
            // any other failure is swallowed silently, and the gallery ad is then skipped too.
            String name = ((AllFactory.Category) AllFactory.getInstance().getCategories().get(position)).getName();
            AnalyticsBroadcaster broadcaster = AnalyticsBroadcaster.instance;
            broadcaster.broadcastEventWithParam("page_selected", name);
            broadcaster.broadcastEvent("list_action");

            this.fragment.addGalleryAd();
        } catch (Exception e) {
        }
    }
}
