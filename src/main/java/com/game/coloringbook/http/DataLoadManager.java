/*
 * Keeps one DataLoader for each content set (all categories, banner, themes, explore), keyed by
 * the canonical name of its factory class. fetch calls the RequestClient method that the loader
 * names, and applyData installs the stored JSON into the matching factory singleton. init must run
 * first, since it sets the context that file and asset reads use. When a response fails,
 * DataLoader puts its loader in pending; needsReload later takes it out, fetches it again, and
 * meanwhile installs cached or bundled data. moreKey has no loader from init, so needsReload
 * always returns false for it.
 */
package com.game.coloringbook.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.game.coloringbook.GameApp;
import com.game.coloringbook.item.AllFactory;
import com.game.coloringbook.item.BannerFactory;
import com.game.coloringbook.item.ExploreFactory;
import com.game.coloringbook.item.MoreData;
import com.game.coloringbook.item.MoreDataFactory;
import com.game.coloringbook.item.Themes;
import com.game.coloringbook.item.ThemesFactory;

import app.util.ArtFileUtils;
import app.util.AppUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public final class DataLoadManager {
    public Context context;
    /**
     * Insertion-ordered map from key to DataLoader.
     */
    public final LinkedHashMap loaders = new LinkedHashMap<String, DataLoader>();
    /**
     * Loaders whose last response failed. DataLoader's callbacks add to it from OkHttp threads, so
     * the queue is a concurrent one.
     */
    public final LinkedBlockingDeque pending = new LinkedBlockingDeque<DataLoader>();

    public static DataLoadManager instance;
    /**
     * The keys must equal dataClass.getCanonicalName() of each loader, because DataLoader builds
     * the same key when it calls applyData. moreKey is taken from MoreData, not from a factory.
     */
    public static final String bannerKey = BannerFactory.class.getCanonicalName();
    public static final String allKey = AllFactory.class.getCanonicalName();
    public static final String themesKey = ThemesFactory.class.getCanonicalName();
    public static final String moreKey = MoreData.class.getCanonicalName();
    public static final String exploreKey = ExploreFactory.class.getCanonicalName();

    /**
     * Synchronized lazy creation, so concurrent callers get the same instance.
     */
    public synchronized static DataLoadManager getInstance() {
        if (instance == null) {
            instance = new DataLoadManager();
        }
        return instance;
    }

    /**
     * Request ids 1, 0, 2 and 5 travel with each loader into the DataResponseEvent it posts.
     */
    public final void init(GameApp app) {
        this.context = app;
        LinkedHashMap linkedHashMap = this.loaders;

        String all_key = allKey;
        // "catList" must name a static RequestClient method that takes a RequestCallback;
        // "catList.dat" is the file where the response is cached.
        DataLoader all_loader = new DataLoader(AllFactory.class, "catList", "catList.dat", 1);
        Context applicationContext = this.context;
        all_loader.context = applicationContext;
        linkedHashMap.put(all_key, all_loader);

        String banner_key = bannerKey;
        DataLoader banner_loader = new DataLoader(BannerFactory.class, "banner", "banner.dat", 0);
        banner_loader.context = applicationContext;
        linkedHashMap.put(banner_key, banner_loader);

        String themes_key = themesKey;
        DataLoader themes_loader = new DataLoader(ThemesFactory.class, "themesList", "themesList2.dat", 2);
        themes_loader.context = applicationContext;
        linkedHashMap.put(themes_key, themes_loader);

        String explore_key = exploreKey;
        DataLoader explore_loader = new DataLoader(ExploreFactory.class, "exploreList", "exploreList.dat", 5);
        explore_loader.context = applicationContext;
        linkedHashMap.put(explore_key, explore_loader);
    }

    /**
     * Starts the request of the RequestClient method that the loader names; its callback gets the
     * answer. A missing method is printed and nothing is requested.
     */
    public final void fetch(DataLoader loader) {
        try {
            // The method is static, so it is invoked on null. A misspelled name throws
            // NoSuchMethodException, which the catch below prints.
            RequestClient.class.getMethod(loader.methodName, RequestClient.RequestCallback.class).invoke(null, loader.callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the set of cls failed to load (its loader waits in pending): the loader is taken
     * off the queue and fetched again, and meanwhile the cached file or the bundled asset is
     * installed, so the caller shows the set again.
     */
    public final boolean needsReload(String cls, String file) {
        Object loader = loaders.get(cls);
        // remove returns false when the loader is not queued, so a loader that succeeded or is
        // still in flight is not fetched again.
        if (loader == null || !pending.remove(loader)) {
            return false;
        }
        fetch((DataLoader) loader);
        // The result of applyData is ignored; true means only that a reload was started.
        applyData(cls, file);
        return true;
    }

    public final boolean applyData(String cls, String file) {
        // false while reading the stored data; a later failure is logged but still reports success
        boolean success = false;
        try {

            if (bannerKey.equals(cls)) {
                BannerFactory bf = JSON.parseObject(ArtFileUtils.readFile(this.context, file), BannerFactory.class);

                // If the stored text parses to null, the bundled asset's entries go into the
                // existing instance. false is returned, so DataLoader posts no event.
                if (bf == null) {
                    BannerFactory.getInstance().setDatas(JSON.parseObject(
                            ArtFileUtils.readAsset(this.context, "bin/data/banner_v2.0.json"), BannerFactory.class).getDatas());
                    return false;
                }
                success = true;
                BannerFactory.getInstance();
                // Replaces the singleton outright with the parsed object, unlike the other sets,
                // which update their existing instance.
                BannerFactory.instance = bf;

            } else if (allKey.equals(cls)) {
                AllFactory allFactory = JSON.parseObject(ArtFileUtils.readFile(this.context, file), AllFactory.class);
                if (allFactory == null) {
                    AllFactory.getInstance().rebuildFrom(JSON.parseObject(
                            ArtFileUtils.readAsset(this.context, "bin/data/local.json"), AllFactory.class));
                    return false;
                }
                success = true;
                // Rebuilds the existing instance from the parsed data rather than replacing it.
                AllFactory.getInstance().rebuildFrom(allFactory);

            } else if (themesKey.equals(cls)) {
                List<Themes> list = JSON.parseArray(ArtFileUtils.readFile(this.context, file), Themes.class);
                if (list == null) {
                    ThemesFactory themesFactory = ThemesFactory.getInstance();
                    List<Themes> localList = JSON.parseArray(ArtFileUtils.readAsset(this.context, "bin/data/themes.json"), Themes.class);
                    // Bundled lists are shuffled, so each fallback shows a different order; lists
                    // from the cached file keep their stored order.
                    Collections.shuffle(localList);
                    themesFactory.setThemes(localList);
                    return false;
                }
                success = true;
                ThemesFactory.getInstance().setThemes(list);

            } else if (exploreKey.equals(cls)) {
                List<Themes> list = JSON.parseArray(ArtFileUtils.readFile(this.context, file), Themes.class);
                if (list == null) {
                    ExploreFactory exploreFactory = ExploreFactory.getInstance();
                    List<Themes> localList = JSON.parseArray(ArtFileUtils.readAsset(this.context, "bin/data/ep.json"), Themes.class);
                    Collections.shuffle(localList);
                    exploreFactory.setExplores(localList);
                    return false;
                }
                success = true;
                ExploreFactory.getInstance().setExplores(list);

            } else if (moreKey.equals(cls)) {

                List<MoreData> datas = JSON.parseArray(ArtFileUtils.readFile(this.context, file), MoreData.class);
                if (datas == null) {
                    MoreDataFactory moreDataFactory = MoreDataFactory.getInstance();
                    datas = JSON.parseArray(ArtFileUtils.readAsset(this.context, "bin/data/more.json"), MoreData.class);
                    Collections.shuffle(datas);
                    moreDataFactory.setDatas(datas);
                } else {
                    MoreDataFactory.getInstance().setDatas(datas);
                }
                // Both branches set success, so this set reports true even when it falls back to
                // the asset.
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The analytics payload has the keys target, data (the file name) and message.
            JSONObject resp = new JSONObject();
            resp.put("target", cls);
            resp.put("data", file);
            resp.put("message", e.getMessage());
            AppUtils.recordEventWithValue("unexpected", resp.toString());
        }
        // An unknown key matches no branch and returns false.
        return success;
    }
}
