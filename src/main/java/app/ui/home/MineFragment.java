/*
 * Builds the "my art" tab: a pager of art pages with tabs, buttons for achievements and settings,
 * a badge of pending achievements and a native ad slot. The view is inflated in onCreateView, but
 * the pager and listeners are wired only in onFirstVisible. An interstitial is requested at that
 * point when no rewarded ad is loaded. Each time the tab becomes visible, the relevant art pages
 * are told to refresh, the badge is updated and the ad slot is filled again. Changing pages also
 * refills the ad slot.
 */
package app.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.game.coloringbook.R;
import com.google.android.material.tabs.TabLayout;

import ad.AdController;
import adapter.ArtPagerAdapter;
import config.AdConfig;
import app.logging.AchievementTracker;

public class MineFragment extends LazyFragment {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public View rootView6;
    public TextView countBadge;
    public ArtPagerAdapter pagerAdapter;
    public static final int DEFAULT_TAB = 0;

    @Override
    public final void onFirstVisible() {

        // These lookups depend on rootView6 from onCreateView, so this setup must run after the
        // view exists.
        viewPager = rootView6.findViewById(R.id.pager_colouring);
        tabLayout = rootView6.findViewById(R.id.tablayout_colouring);
        countBadge = rootView6.findViewById(R.id.count_badge);

        pagerAdapter = new ArtPagerAdapter(getActivity(), getChildFragmentManager());


        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps neighbouring pages alive off screen, so their fragments stay in the
        // adapter's list that the visibility handler reads.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter.notifyDataSetChanged();


        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
        tabLayout.setupWithViewPager(viewPager);
        // The interstitial is requested with no delay, and only when no rewarded ad is loaded.
        if (!AdController.hasLoadedRewarded()) {
            AdController.showInterstitialDelayed(0, getActivity(), AdConfig.interstitialPlacement);
        }

        rootView6.findViewById(R.id.iv_completed).setOnClickListener(new OpenAchievementsListener(this));

        rootView6.findViewById(R.id.iv_setting).setOnClickListener(new OpenSettingsClickListener(this));
        showAd();
    }


    /**
     * 页面可见状态改变时调用
     *
     * @param isVisibleToUser true-可见   false-不可见
     */
    @Override
    public final void onUserVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Bundle bundle = new Bundle();
            // When the third page is showing, only that page is refreshed. Otherwise pages 0 and 1
            // are both refreshed. The refresh is asked for through onPageSelected with the value
            // 3.
            if (viewPager.getCurrentItem() == 2 && pagerAdapter != null) {
                LazyFragment f = (LazyFragment) pagerAdapter.fragments.get(2);
                if (f != null) {
                    f.onPageSelected(3);
                }
            } else {
                if (pagerAdapter != null) {
                    LazyFragment f0 = (LazyFragment) pagerAdapter.fragments.get(0);
                    LazyFragment f1 = (LazyFragment) pagerAdapter.fragments.get(1);
                    if (f0 != null) {
                        f0.onPageSelected(3);
                    }
                    if (f1 != null) {
                        f1.onPageSelected(3);
                    }
                }
            }

            int count = AchievementTracker.getPendingAchievements().size();
            // The badge is set only when at least one achievement is pending. A count of zero
            // leaves its text and visibility as they were.
            if (count > 0) {
                if (count > 0) {

                    if (countBadge != null) {
                        countBadge.setText(String.valueOf(count));
                        countBadge.setVisibility(View.VISIBLE);
                    }

                }
            }
            showAd();
        }
    }

    public final void showAd() {
        // An ad is requested again each time this runs. A layout without the ad frame shows none.
        FrameLayout frameLayout = rootView6.findViewById(R.id.ad_frame_layout);
        if (frameLayout != null) {
            AdController.showNativeAd(getActivity(), frameLayout, R.layout.custom_native_medium, "minePage");
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView6 = inflater.inflate(R.layout.fragment_art, container, false);
        return rootView6;
    }


    /**
     * Selection callbacks from a parent pager do nothing here. This tab refreshes its pages
     * through its own visibility handler.
     */
    @Override
    public final void onPageSelected(int position) {

    }
}
