/*
 * Builds the explore tab: a promo banner, a diamond counter and a one-column list of theme
 * sections, with an optional More section of promoted apps placed first. Setup waits for
 * LazyFragment's first visibility, which comes after onCreateView has inflated layoutView and
 * registered on EventBus. loadThemes fills sections from cached or asset themes plus explores,
 * loadMoreSection fills moreSections, and refreshSections merges the two into the adapter. Later
 * EventBus events reload data or refresh the banner and counter on the main thread, and the native
 * ad is shown again on resume and whenever the tab becomes visible.
 */
package app.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.game.coloringbook.http.DataLoadManager;
import com.game.coloringbook.http.DataLoader;
import com.game.coloringbook.http.RequestClient;
import com.game.coloringbook.item.DataResponseEvent;
import com.game.coloringbook.item.ExploreFactory;
import com.game.coloringbook.item.MoreData;
import com.game.coloringbook.item.MoreDataFactory;
import com.game.coloringbook.item.Themes;
import com.game.coloringbook.item.ThemesFactory;
import com.game.coloringbook.item.UINotifyEvent;
import com.ironsource.sdk.mediation.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.ScaleInTransformer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ad.AdController;
import ad.IntHolder;
import adapter.SectionAdapter;
import adapter.ThemeBannerAdapter;
import decoration.SpacingDecoration;
import app.data.ArtRepository;
import app.util.AppUtils;
import app.util.ArtFileUtils;
import app.util.PrefsStore;
import app.util.UserPrefs;

public class ExploreFragment extends LazyFragment {
    public View layoutView;
    public Banner banner;
    public SectionAdapter adapter;
    public ThemeBannerAdapter bannerAdapter;
    public final ArrayList cachedEntries = new ArrayList();
    /**
     * ThemeSeries entries in display order; loadThemes clears and rebuilds it, and refreshSections
     * puts the More series at index 0 and copies the list into the adapter.
     */
    public final ArrayList sections = new ArrayList();
    /**
     * Holds at most one More series and is replaced only by a loadMoreSection run that gets past
     * its open-day check.
     */
    public final ArrayList moreSections = new ArrayList();
    public static final int NONE = 0;
    /**
     * Null until onFirstVisible, so the event handlers check it before writing the count.
     */
    public TextView diamondText;

    @Override
    public final void onFirstVisible() {
        RecyclerView rv = layoutView.findViewById(R.id.explore_rv);
        diamondText = layoutView.findViewById(R.id.first_tx);
        banner = layoutView.findViewById(R.id.guide_banner);
        // The banner advances every 6000 ms with an 800 ms slide and a circle indicator, and it is
        // tied to this fragment's lifecycle.
        banner.addBannerLifecycleObserver(this).setLoopTime(6000L).setScrollTime(800).setIndicator(new CircleIndicator(getContext())).setIndicatorSelectedWidth(80).addPageTransformer(new ScaleInTransformer()).setIndicatorSelectedColorRes(R.color.white);
        updateBanner();
        adapter = new SectionAdapter(getActivity());
        this.adapter.setHasStableIds(true);
        this.adapter.moreListener = new MoreDataListener(this);
        rv.addItemDecoration(new SpacingDecoration(AppUtils.dpToPx(getContext(), 5.0F)));
        rv.setLayoutManager(new GridLayoutManager(getContext(), 1));
        rv.setAdapter(adapter);
        // The More section is loaded before the themes so that refreshSections can prepend it in
        // the same pass; loadThemes clears sections but leaves moreSections alone.
        loadMoreSection();
        loadThemes();
        refreshSections();
        TextView textView = diamondText;
        if (textView != null) {
            textView.setText(String.valueOf(ArtRepository.getUserProperty().getDiamond()));
        }
        rv.addOnScrollListener(new ExploreScrollListener());
        diamondText.setOnClickListener(new DiamondClickListener(this));
        showExploreAd();

        // When cached more.dat data is applied, response event 4 is posted, the cmd that
        // onDataConsumer answers by rebuilding the More section.
        if (DataLoadManager.getInstance().applyData(MoreData.class.getCanonicalName(), "more.dat")) {
            AppUtils.postResponseEvent(4);
        }
        DataLoadManager manager = DataLoadManager.getInstance();
        // The RequestClient method named by the loader is called reflectively with the loader's
        // callback; the Class object is passed as the target, so the lookup expects a static
        // method, and any failure, including a missing method, is printed and swallowed.
        try {
            DataLoader loader = new DataLoader(MoreData.class, "moreList", "more.dat", 4);
            loader.context = manager.context;
            // The request method of RequestClient is looked up by the loader's method name
            RequestClient.class.getMethod(loader.methodName, RequestClient.RequestCallback.class)
                    .invoke(RequestClient.class, loader.callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ad is shown again each time the tab becomes visible; hiding does nothing.
     */
    @Override
    public final void onUserVisibilityChanged(boolean visible) {
        if (visible) {
            showExploreAd();
        }
    }

    /**
     * Buckets themes by groupId and appends one ThemeSeries per group to sections without clearing
     * it. themeAll keeps the group's themes in input order, and themeDefault keeps only those with
     * elevation 1, sorted. Title, type and id come from the last theme in the group with a
     * non-empty title. Example: groupIds 3, 3, 5 with elevations 1, 0, 1 give two series, group 3
     * with two themes and one default, group 5 with one of each. HashMap order is unspecified, so
     * loadThemes sorts afterwards.
     */
    public final void groupThemes(List<Themes> themesList) {
        HashMap<Integer, List<Themes>> groupConfig = new HashMap<>();
        for (Themes themes : themesList) {
            int key = themes.getGroupId();
            if (!groupConfig.containsKey(key)) {
                ArrayList list = new ArrayList();
                list.add(themes);
                groupConfig.put(key, list);
            } else {
                groupConfig.get(key).add(themes);
            }
        }
        for (int key : groupConfig.keySet()) {
            ThemeSeries desc = new ThemeSeries();
            List<Themes> all = groupConfig.get(key);
            List<Themes> def = new ArrayList<>();
            for (Themes themes : all) {
                if (themes.getElevation() == 1) {
                    def.add(themes);
                }
                if (themes.getTitle() != null) {
                    if (!"".equals(themes.getTitle())) {
                        desc.title = themes.getTitle();
                        desc.type = themes.getType();
                        desc.id = themes.getGroupId();
                    }
                }
            }
            Collections.sort(def);
            desc.themeDefault = def;
            desc.themeAll = all;
            sections.add(desc);
        }
    }

    /**
     * Data comes from MoreDataFactory. When the factory holds none, it comes from
     * bin/data/more.json, shuffled once and stored in the factory, so later calls reuse that
     * order.
     */
    public final void loadMoreSection() {
        SharedPreferences prefs = UserPrefs.prefs;
        // A missing prefs store counts as 0. If the int under k:open:day is below 2, for example
        // 1, the method returns and moreSections keeps whatever it held, which is empty on the
        // first run.
        if ((prefs != null ? prefs.getInt("k:open:day", 0) : 0) < 2) {
            return;
        }

        List<MoreData> datas = MoreDataFactory.getInstance().getDatas();
        if (datas == null || datas.isEmpty()) {
            MoreDataFactory factory = MoreDataFactory.getInstance();
            Context context = getContext();
            List list = JSON.parseArray(ArtFileUtils.readAsset(context, "bin/data/more.json"), MoreData.class);
            Collections.shuffle(list);
            factory.setDatas(list);
            datas = MoreDataFactory.getInstance().getDatas();
        }
        ThemeSeries desc = new ThemeSeries();
        desc.title = "More";
        desc.type = 1;
        desc.mores = datas;
        moreSections.clear();
        moreSections.add(desc);
    }

    /**
     * Skipped until onFirstVisible creates the adapter. moreSections is prepended unless sections
     * already starts with a More series, so repeated calls without loadThemes in between do not
     * stack duplicates. With no themes, the list is just the More section or empty.
     */
    public final void refreshSections() {
        if (adapter == null) {
            return;
        }
        if (sections.isEmpty()) {
            sections.addAll(0, moreSections);
        } else {
            ThemeSeries desc = (ThemeSeries) sections.get(0);
            if (!desc.title.equals("More")) {
                sections.addAll(0, moreSections);
            }
        }
        adapter.sections.clear();
        adapter.sections.addAll(sections);
        adapter.notifyDataSetChanged();
    }

    /**
     * One banner page is added per unset flag: holder 0 while sp:starer is 0, holder 1 while
     * sp:gem:pack is 0. For example, with only sp:starer set there is one page, holder 1. With
     * both set, the banner is hidden. A fresh adapter is built on each call.
     */
    public final void updateBanner() {
        if (PrefsStore.getIntWithFallback(getActivity(), 0, "sp:starer") != 0 && PrefsStore.getIntWithFallback(getActivity(), 0, "sp:gem:pack") != 0) {
            banner.setVisibility(View.GONE);
        } else {
            ArrayList<IntHolder> list = new ArrayList<>();

            if (PrefsStore.getIntWithFallback(getActivity(), 0, "sp:starer") == 0) {
                list.add(new IntHolder(0));
            }
            if (PrefsStore.getIntWithFallback(getActivity(), 0, "sp:gem:pack") == 0) {
                list.add(new IntHolder(1));
            }
            bannerAdapter = new ThemeBannerAdapter(getActivity(), list);
            banner.setAdapter(bannerAdapter);
            bannerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The container is looked up on each call, and nothing happens if the layout lacks it.
     */
    public final void showExploreAd() {
        FrameLayout adContainer = layoutView.findViewById(R.id.llAdContainer);
        if (adContainer != null) {
            AdController.showNativeAd(getActivity(), adContainer, R.layout.ad_default_layout, "explorePage");
        }
    }

    /**
     * Themes come from ThemesFactory, or, when it holds none, from bin/data/themes.json, shuffled
     * once and stored there. A read or parse failure is printed and explores are still grouped.
     * All series are then sorted by ThemeSeries' natural order.
     */
    public final void loadThemes() {
        sections.clear();
        try {
            List<Themes> list = ThemesFactory.getInstance().getThemes();
            if (list == null || list.isEmpty()) {
                ThemesFactory factory = ThemesFactory.getInstance();
                Context context = getContext();
                List parsed = JSON.parseArray(ArtFileUtils.readAsset(context, "bin/data/themes.json"), Themes.class);
                Collections.shuffle(parsed);
                factory.setThemes(parsed);
                list = ThemesFactory.getInstance().getThemes();
            }
            groupThemes(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<Themes> explores = ExploreFactory.getInstance().getExplores();
        if (explores != null && !explores.isEmpty()) {
            groupThemes(explores);
        }
        Collections.sort(sections);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view made again for the same fragment finds it registered already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        layoutView = layoutInflater.inflate(R.layout.fragment_explore, viewGroup, false);
        return layoutView;
    }

    /**
     * Both branches end in refreshSections, which does nothing before first visibility; because
     * loadThemes clears sections, the kept More section is prepended again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataConsumer(DataResponseEvent dataResponseEvent) {
        if (dataResponseEvent.getCmd() == 2) {
            loadThemes();
            refreshSections();
        } else if (dataResponseEvent.getCmd() == 4) {
            loadMoreSection();
            refreshSections();
        }

    }

    /**
     * Unregisters to match the registration in onCreateView and drops the built sections.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        cachedEntries.clear();
        sections.clear();
    }

    @Override
    public final void onResume() {
        super.onResume();
        showExploreAd();
    }

    /**
     * Type 3 redraws the list; 7 may redraw it and updates the diamond count; 8 and 11 rebuild the
     * banner and the count. The adapter and banner are null until first visible, so redraws are
     * skipped before then.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUINotifyEvent(UINotifyEvent uiNotifyEvent) {
        if (uiNotifyEvent.getType() == 3) {
            RecyclerView.Adapter adapter = this.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (uiNotifyEvent.getType() == 7) {
            Object params = uiNotifyEvent.getParams();
            // For type 7, params must be a Boolean; true also redraws the list, and a null would
            // fail on unboxing.
            if (((Boolean) params)) {
                RecyclerView.Adapter adapter2 = this.adapter;
                if (adapter2 != null) {
                    adapter2.notifyDataSetChanged();
                }
            }
            TextView textView = this.diamondText;
            if (textView != null) {
                textView.setText(String.valueOf(ArtRepository.getUserProperty().getDiamond()));
            }
        } else if (uiNotifyEvent.getType() == 8 || uiNotifyEvent.getType() == 11) {
            if (banner != null) {
                updateBanner();
            }
            TextView textView2 = this.diamondText;
            if (textView2 != null) {
                textView2.setText(String.valueOf(ArtRepository.getUserProperty().getDiamond()));
            }
        }
    }
}
