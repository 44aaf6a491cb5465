/*
 * Watches the "my art" pager and refreshes the native ad slot on every page selection. Scroll
 * callbacks are ignored.
 */
package app.ui.home;

import androidx.viewpager.widget.ViewPager;

public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    public final MineFragment owner;

    public TabPageChangeListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
        // Each selected page triggers a new ad request.
        owner.showAd();
    }
}
