/*
 * Loads Yandex interstitials, rewarded ads and banners and parks the loaded full-screen ads in
 * static collections that other code reads and drains. Each load reports once to an optional
 * AdCallback, either with the ad unit on success or with the SDK's error code and text on failure.
 * The listeners in this package reload through these same methods once an ad has been shown,
 * passing a null callback.
 */
package yandexads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener;
import com.yandex.mobile.ads.rewarded.RewardedAdLoader;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

import adpool.AdCallback;

/**
 * The Yandex ad path (GameApp.useYandexAds): loaded interstitials and rewarded ads wait here until
 * AdController shows them. loadedAds names the units whose interstitial is loaded.
 */
public final class AdManager {
    /**
     * Set by InitListener once the SDK reports that it has started.
     */
    public static boolean initialized;
    /**
     * Set by RewardedListener when a reward is earned, and read when the ad closes.
     */
    public static boolean rewardGranted;
    public static final ArrayList<InterstitialHolder> interstitialHolders = new ArrayList<>();
    /**
     * Kept in step with interstitialHolders, so each loaded interstitial adds one entry;
     * ArrayList.remove(Object) later drops only one occurrence when a unit was loaded twice.
     */
    public static final ArrayList<String> loadedAds = new ArrayList<>();
    /**
     * Rewarded ads are queued without their unit, since RewardedListener reports every one under
     * its single AD_UNIT.
     */
    public static final ConcurrentLinkedQueue<RewardedAd> rewardedAds = new ConcurrentLinkedQueue<>();

    public static void loadInterstitial(Activity activity, final AdCallback callback, final String adUnit) {
        InterstitialAdLoader loader = new InterstitialAdLoader(activity);
        loader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // The holder is added before the callback runs, so a caller that reacts to
                // onAdLoaded already finds the ad here.
                interstitialHolders.add(new InterstitialHolder(adUnit, ad));
                loadedAds.add(adUnit);
                if (callback != null) callback.onAdLoaded(adUnit);
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                if (callback != null) callback.onAdFailed(error.getCode(), error.getDescription());
            }
        });
        // The loader is a local, so each call makes an independent request, and several loads for
        // one unit can be in flight at once.
        loader.loadAd(new AdRequestConfiguration.Builder(adUnit).build());
    }

    public static void loadRewardedAd(Activity activity, final AdCallback callback, final String adUnit) {
        RewardedAdLoader loader = new RewardedAdLoader(activity);
        loader.setAdLoadListener(new RewardedAdLoadListener() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAds.add(ad);
                if (callback != null) callback.onAdLoaded(adUnit);
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                if (callback != null) callback.onAdFailed(error.getCode(), error.getDescription());
            }
        });
        loader.loadAd(new AdRequestConfiguration.Builder(adUnit).build());
    }

    public static void loadBanner(Activity activity, final String adUnit, final FrameLayout container, final AdCallback callback) {
        final BannerAdView banner = new BannerAdView(activity);
        banner.setAdUnitId(adUnit);
        // Converts the screen width from pixels to dp, truncating: 1080 px at density 2.75 gives
        // 392.7, which becomes 392 dp.
        int widthDp = (int) (activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density);
        banner.setAdSize(BannerAdSize.stickySize(activity, widthDp));
        banner.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // Old views are cleared first, so repeated loads into the same container leave
                // only the newest banner in it.
                container.removeAllViews();
                container.addView(banner);
                // The container is made visible only after a successful load, so a failed load
                // leaves its visibility as it was.
                container.setVisibility(View.VISIBLE);
                if (callback != null) callback.onAdLoaded(adUnit);
            }

            @Override
            public void onAdFailedToLoad(AdRequestError error) {
                if (callback != null) callback.onAdFailed(error.getCode(), error.getDescription());
            }

            @Override
            public void onAdClicked() {
                if (callback != null) callback.onAdClicked(adUnit);
            }

            @Override
            public void onImpression(ImpressionData data) {
                if (callback != null) callback.onAdImpression(adUnit);
            }
        });
        banner.loadAd(new AdRequest.Builder().build());
    }
}
