/*
 * Builds the home tab. It has an auto-looping banner carousel over the banner factory's items, a
 * tabbed pager of picture categories, an optional daily-task button and a native ad slot. A
 * premium area either counts down to the stored premium end time or shows how many quests are
 * pending. Setup is split between onCreateView, which wires the views, and onFirstVisible, which
 * registers for EventBus events and starts the ad and premium refresh after a short delay.
 * EventBus events and pending flags checked on resume or visibility trigger later refreshes.
 * onDestroyView unregisters and stops the countdown.
 */
package app.ui.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.game.coloringbook.R;
import com.game.coloringbook.item.AllFactory;
import com.game.coloringbook.item.AppConfig;
import com.game.coloringbook.item.BannerFactory;
import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.Quests;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.youth.banner.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ad.AdController;
import adpool.AdPool;
import adapter.CategoryPagerAdapter;
import app.dialog2.DialogRegistry;
import app.quests.CountdownController;
import app.quests.CountdownTicker;
import app.quests.QuestRewardDialog;
import app.util.PendingFlags;
import app.util.UserPrefs;
import app.game.GameUtils;
import app.util.AppUtils;

public class HomeFragment extends LazyFragment {


    public View rootView5;
    public TextView badgeView;
    public Banner bannerView;
    public CategoryPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * Set once the category list has been reloaded from the page-change path, so later selections
     * of pages 1 and 2 skip the reload.
     */
    public boolean categoriesLoaded = false;




    public HomeBannerAdapter bannerAdapter;
    public TextView countdownText;
    /**
     * Non-null while a premium countdown is running. refreshPremiumState builds it only when it is
     * null, so at most one timer drives countdownText at a time.
     */
    public CountdownController countdown;
    public static final int DEFAULT_INDEX = 0;

    public HomeFragment() {
    }


    @Override
    public final void onFirstVisible() {

        // Registration happens on first visibility, while unregistering happens in onDestroyView.
        EventBus.getDefault().register(this);

        // The Handler is built with no looper argument, so it binds to the calling thread's
        // looper. The work runs 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The user may have left the screen in the meantime.
                if (!isAdded()) {
                    return;
                }
                if (!AppUtils.isAdFree(getContext())) {
                    AdPool.getInstance().loadRewarded(getActivity());
                }
                // force is true only here, so the quest reward dialog can pop up automatically
                // just on first visibility.
                refreshPremiumState(true);
            }
        }, 500L);
    }

    /**
     * 页面可见状态改变时调用
     *
     * @param isVisibleToUser true-可见   false-不可见
     */
    @Override
    public final void onUserVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            addGalleryAd();
        }
        if (isVisibleToUser) {
            // consumeFlag(7) is checked only when visible, so a flag raised while the tab is
            // hidden waits until the next time it is shown.
            if (PendingFlags.getInstance().consumeFlag(7)) {
                refreshPremiumState(false);
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView5 = inflater.inflate(R.layout.fragment_home, container, false);
        bannerView = rootView5.findViewById(R.id.banner);
        countdownText = rootView5.findViewById(R.id.txt_countdown);
        badgeView = rootView5.findViewById(R.id.badgeView);
        TextView tvTipBall = rootView5.findViewById(R.id.tv_tip_ball);
        viewPager = rootView5.findViewById(R.id.view_pager);
        // The adapter shares the factory's banner list. BannerClickListener reads the same list by
        // position, so the two stay in step.
        List<BannerFactory.BannerItem> datas = BannerFactory.getInstance().getDatas() ;
        bannerAdapter = new HomeBannerAdapter(this,datas);
        bannerView.setAdapter(bannerAdapter);
        bannerAdapter.notifyDataSetChanged();

        // The carousel follows this fragment's lifecycle, advances every 6000 ms and animates each
        // page change over 800 ms. It stacks alpha and scale-in transforms.
        bannerView.addBannerLifecycleObserver(this)
                .setLoopTime(6000L)
                .setScrollTime(800)
                .setIndicator(new CircleIndicator(getContext()))
                .addPageTransformer(new AlphaPageTransformer())
                .addPageTransformer(new ScaleInTransformer())
                .setIndicatorSelectedWidth(20)
                .setIndicatorSelectedColorRes(com.ironsource.sdk.mediation.R.color.white);



        // The daily-task button is shown only when the remote config value is 1 and the user is
        // not ad-free. In every other case it is hidden.
        if (AppConfig.getIns().getDailyTask() == 1) {


            View view = rootView5.findViewById(R.id.tv_daily_task);

            if (AppUtils.isAdFree(getContext())) {

                view.setVisibility(View.GONE);
            } else {

                view.setOnClickListener(new OpenQuestsListener(this));
            }


        } else {
            View rootView2 = rootView5.findViewById(R.id.tv_daily_task);
            rootView2.setVisibility(View.GONE);
        }


        pagerAdapter = new CategoryPagerAdapter(getActivity(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // The category list is refilled from AllFactory on each view creation, so a recreated view
        // starts from the current categories.
        pagerAdapter.categories.clear();
        pagerAdapter.categories.addAll(AllFactory.getInstance().getCategories());
        pagerAdapter.notifyDataSetChanged();

        TabLayout tabLayout = rootView5.findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        addGalleryAd();

        return rootView5;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        pagerAdapter = null;
        // The countdown is cancelled after unregistering because its listener writes into
        // countdownText, which belongs to the view being torn down.
        EventBus.getDefault().unregister(this);
        // The premium countdown writes to this view; refreshPremiumState starts a new one.
        if (countdown != null && countdown.timer != null) {
            countdown.timer.cancel();
        }
        countdown = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is consumed before the null check, so it is cleared even when there is no
        // adapter to refresh.
        if (PendingFlags.getInstance().consumeFlag(1) && pagerAdapter != null) {
            pagerAdapter.refreshFragments();
        }
    }

    public final void addGalleryAd() {
        // The lookup goes through rootView5, so this must not run before onCreateView. A layout
        // without the ad frame simply shows no ad.
        FrameLayout adContainer = rootView5.findViewById(R.id.ad_frame_layout);
        if (adContainer != null) {
            AdController.showNativeAd(getActivity(), adContainer, R.layout.custom_native_medium, "galleryPage");
        }
    }

    /**
     * Events arrive on the main thread. Types 14, 15 and 17 redraw the premium area, 16 refreshes
     * the pages and toasts a finished task, and 19 with parameter 1 preloads a rewarded ad.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent event) {
        switch (event.getType()) {
            case 14:
            case 15:
            case 17:
                refreshPremiumState(false);
                break;
            case 16:
                if (pagerAdapter != null) {
                    pagerAdapter.refreshFragments();
                }
                Toast.makeText(getActivity(), R.string.quest_toast_task_done, Toast.LENGTH_SHORT).show();
                break;
            case 19:
                // The parameter is turned into a string and parsed, so a non-numeric value throws
                // NumberFormatException.
                if (Integer.parseInt(String.valueOf(event.getParams())) == 1) {
                    AdPool.getInstance().loadRewarded(getActivity());
                }
                break;
        }
    }

    // === Premium countdown ===
    public final void refreshPremiumState(boolean force) {
        // In premium mode the quest badge is hidden and a countdown is started. Otherwise the
        // countdown text is replaced and the badge shows the pending quest count.
        if (UserPrefs.isPremiumActive()) {
            badgeView.setVisibility(View.GONE);
            if (countdown == null) {
                String prefix = getString(R.string.premium_reward);
                countdownText.setAnimation(null);
                SharedPreferences prefs = UserPrefs.prefs;
                // The end time comes from the "sk:premium" preference and falls back to 0 when the
                // prefs are not set up.
                countdown = new CountdownController(prefs != null ? prefs.getLong("sk:premium", 0L) : 0L);
                countdown.listeners.add(new PremiumCountdownListener(this, prefix));
                // Remaining time until the premium end time drives the timer
                CountdownController.remainingMillis = countdown.endTimeMillis - System.currentTimeMillis();
                countdown.timer = new CountdownTicker(countdown, CountdownController.remainingMillis);
                CountDownTimer timer = countdown.timer;
                if (timer != null) {
                    timer.start();
                }
            }
        } else {
            countdownText.setText(R.string.no_premium);
            ArrayList<Quests> pending = GameUtils.getPendingQuests();
            if (pending.size() == 0) {
                badgeView.setVisibility(View.GONE);
            } else {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText(String.valueOf(pending.size()));
                if (force) {
                    // Only the first pending quest is offered. Any exception from building or
                    // showing the dialog is printed and ignored.
                    Quests q = pending.get(0);
                    try {
                        // Only show the reward dialog when no other dialog is open
                        if (DialogRegistry.INSTANCE.openDialogs.isEmpty() && getActivity() != null) {
                            QuestRewardDialog dialog = new QuestRewardDialog(getActivity(), q);
                            dialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public final void onPageSelected(int position) {
        // Position 0 redraws the banner. Positions 1 and 2 reload the categories the first time,
        // then refresh the pages on every selection.
        if (position == 0) {
            if (bannerAdapter != null) bannerAdapter.notifyDataSetChanged();
        } else if (position == 1 || position == 2) {
            if (viewPager == null) return;
            if (!categoriesLoaded) {
                pagerAdapter.categories.clear();
                pagerAdapter.categories.addAll(AllFactory.getInstance().getCategories());
                pagerAdapter.notifyDataSetChanged();
                categoriesLoaded = true;
            }
            if (pagerAdapter != null) pagerAdapter.refreshFragments();
        }
    }
}
