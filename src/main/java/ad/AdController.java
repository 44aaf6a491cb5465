/*
 * Decides whether an interstitial may be shown, queues interstitial loads and shows, and shows
 * native and rewarded ads. Each call goes to one of two back ends chosen by GameApp.useYandexAds:
 * the AdManager lists or the AdPool queues. Pool loads and shows are sent as Messages to AdPool's
 * handler with codes 1000 and 1001, wrapped in retry callbacks that call back into this class. The
 * static fields are state shared with those callbacks: retry counters the callbacks raise,
 * lastShownTime that RetryingAdCallback sets after a show, and pendingCallback and nativeCallback,
 * which receive forwarded events.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.game.coloringbook.GameApp;
import com.game.coloringbook.item.AppConfig;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.rewarded.RewardedAd;

import java.util.Collections;
import java.util.concurrent.ConcurrentLinkedQueue;

import adpool.AdCallback;
import adpool.PooledAd;
import adpool.AdPool;
import adpool.PoolRequest;
import app.analytics.AnalyticsBroadcaster;
import app.util.UserPrefs;
import premium.PremiumUtils;
import yandexads.AdManager;
import yandexads.InterstitialHolder;
import yandexads.InterstitialListener;
import yandexads.RewardedListener;

public final class AdController {
    /**
     * Milliseconds of the last show that reached pendingCallback; at 0 the interval check passes,
     * because elapsed is then the whole current clock value.
     */
    public static long lastShownTime;
    /**
     * Retry counters raised by RetryingAdCallback, InterstitialRetryCallback and
     * DelayedRetryAdCallback; each allows retries while it is at most 3, and a click resets
     * showRetryCount and nativeRetryCount to 0.
     */
    public static int loadRetryCount;
    public static int showRetryCount;
    public static int nativeRetryCount;
    /**
     * Replaced on each pool-path showNativeAd call; ForwardingAdCallback and
     * DelayedRetryAdCallback read it when an event arrives, so events reach the newest one.
     */
    public static AdCallback nativeCallback;
    public static ForwardingAdCallback nativeForwarder;
    /**
     * Set by showLoadedInterstitial and set back to null by RetryingAdCallback after a dismissal.
     */
    public static AdCallback pendingCallback;

    public static boolean canShowInterstitial(Context context) {
        int requiredLaunchCount = AppConfig.getIns().getFirstClickAd();
        // Only a config value of 0 asks for the launch check, which needs the stored count under
        // "sp:enter:pt:count" to be at least 1; missing prefs count as 0, so the method returns
        // false. Any other value skips the check.
        if(requiredLaunchCount == 0) {
            int launchCount = 0;
            if(UserPrefs.prefs != null) {
                launchCount = UserPrefs.prefs.getInt("sp:enter:pt:count", 0);
            }
            if(launchCount < 1) {
                return false;
            }
        }
        // Example: getTsInter of 30000 and a last show 10000 ms ago gives elapsed 10000, which is
        // below the interval, so the result is false.
        long elapsed = System.currentTimeMillis() - lastShownTime;
        long requiredInterval = AppConfig.getIns().getTsInter();
        if(elapsed < requiredInterval) {
            return false;
        }
        return hasLoadedInterstitial() && !PremiumUtils.isPremium(context) && !UserPrefs.hasRemovedAds();
    }

    /**
     * Same final test as canShowInterstitial, without the launch-count and interval checks.
     */
    public static boolean canShowAds(ContextWrapper context) {
        return hasLoadedInterstitial() && !PremiumUtils.isPremium(context) && !UserPrefs.hasRemovedAds();
    }

    public static boolean hasLoadedRewarded() {
        // GameApp.useYandexAds picks the source: AdManager lists when set, AdPool queues otherwise.
        return !(GameApp.useYandexAds ? AdManager.rewardedAds.isEmpty() : AdPool.getInstance()
                .rewardedQueue.isEmpty());
    }

    /**
     * Looks at the same source as hasLoadedRewarded, but for interstitials.
     */
    public static boolean hasLoadedInterstitial() {
        if(GameApp.useYandexAds) {
            return !AdManager.interstitialHolders.isEmpty();
        }
        return !AdPool.getInstance().interstitialQueue.isEmpty();
    }

    /**
     * Queues a pool load whose RetryingAdCallback retries failures and starts another load after
     * each show; premium users and a null activity queue nothing.
     */
    public static void loadInterstitial(Activity activity, AdCallback callback, String placement) {
        if (!PremiumUtils.isPremium(activity)) {
            // With useYandexAds set, nothing is loaded here. Only the AdPool path uses this method.
            if(GameApp.useYandexAds) return;
            AdPool pool = AdPool.getInstance();
            RetryingAdCallback retryingCallback = new RetryingAdCallback(activity, callback, placement);
            if (activity != null) {
                Message msg = Message.obtain();
                msg.obj = new PoolRequest(activity, retryingCallback, placement);
                // 1000 marks a load request for AdPool's handler; showInterstitialDelayed sends
                // 1001 for a show.
                msg.what = 1000;
                pool.handler.sendMessageDelayed(msg, 0L);
            }
        }
    }

    public static void showInterstitial(Activity activity, String placement) {
        showInterstitialDelayed(0, activity, placement);
    }

    /**
     * On the pool path, queues a show request after delayMs; a failed show comes back here through
     * InterstitialRetryCallback with the same delay.
     */
    public static void showInterstitialDelayed(int delayMs, Activity activity, String placement) {
        if (!PremiumUtils.isPremium(activity)) {
            if (!GameApp.useYandexAds) {
                AdPool pool = AdPool.getInstance();
                // InterstitialRetryCallback reuses delayMs as its retry delay.
                InterstitialRetryCallback retryCallback = new InterstitialRetryCallback(delayMs, activity, placement);
                if (activity != null) {
                    Message msg = Message.obtain();
                    msg.obj = new PoolRequest(activity, retryCallback, placement);
                    msg.what = 1001;
                    // The delay postpones the message itself, so 0 means the handler takes it on
                    // its next turn.
                    pool.handler.sendMessageDelayed(msg, delayMs);
                }
            } else {
                AdManager.loadRewardedAd(activity, null, "R-M-0000000-3");
            }
        }
    }

    /**
     * Shows one interstitial that is already loaded. pendingCallback is set first so
     * RetryingAdCallback can forward this show's shown, result and dismissed events to this
     * caller.
     */
    public static void showLoadedInterstitial(Activity activity, AdCallback callback, String placement) {
        pendingCallback = callback;
        if(GameApp.useYandexAds) {
            if (AdManager.interstitialHolders.isEmpty()) {
                if (callback != null) {
                    callback.onAdFailed(-1, "No loaded ad");
                }
            } else {
                // Sorting uses the holders' own ordering to put the one to show at index 0;
                // removing it keeps the same ad from being shown twice.
                Collections.sort(AdManager.interstitialHolders);
                InterstitialHolder holder = AdManager.interstitialHolders.remove(0);
                final InterstitialAd ad = holder.interstitialAd;
                if (ad != null) {
                    ad.setAdEventListener(new InterstitialListener(callback, holder, activity));
                    ad.show(activity);
                } else {
                    callback.onAdFailed(-1, "Ad not loaded");
                }
            }
        } else {
            AdPool pool = AdPool.getInstance();
            // When the pool queue is empty, nothing is shown and callback gets no event.
            if (!pool.interstitialQueue.isEmpty()) {
                pool.interstitialQueue.poll().showInterstitial(activity);
            }
        }
    }

    /**
     * Fills container with a native ad, or hides it for premium or ad-free users. The Yandex path
     * loads a banner into the container and only reports impressions.
     */
    public static void showNativeAd(Activity activity, FrameLayout container, int layoutRes, String placement) {
        if (!PremiumUtils.isPremium(activity) && !UserPrefs.hasRemovedAds()) {
            if(GameApp.useYandexAds) {
                AdManager.loadBanner(activity, "R-M-0000000-1", container, new AdCallback() {
                    @Override
                    public void onAdImpression(String s) {
                        AnalyticsBroadcaster.instance.broadcastEvent("ad_banner_impression");
                    }
                });
                return;
            }
            // A new callback on every call, so impressions are logged under this call's placement;
            // the shared forwarder passes loader events to whichever callback is current.
            nativeCallback = new AdCallback() {
                @Override
                public final void onAdImpression(String s) {
                    AnalyticsBroadcaster.instance.broadcastEventWithParam("native_show", placement);
                }
            };
            // The forwarder is created once and reused by every later load.
            if(nativeForwarder == null) {
                nativeForwarder = new ForwardingAdCallback();
            }
            if (activity != null) {
                // a cached ad is shown at once and another one is preloaded into the cache; only
                // an empty cache loads an ad into the container
                ConcurrentLinkedQueue<NativeAd> adQueue = NativeAdCache.adQueue;
                if (!adQueue.isEmpty()) {
                    NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutRes, null);
                    NativeAdBinder.populateAdView(adQueue.poll(), adView);
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                    // With a null container, the loaded ad goes into NativeAdCache.adQueue for the
                    // next call.
                    NativeAdLoader.loadNativeAd(layoutRes, activity, nativeForwarder, null, "ca-app-pub-0000000000000000/0000000000");
                } else {
                    // With a container, the listener shows the ad and then preloads more while the
                    // cache holds two or fewer.
                    NativeAdLoader.loadNativeAd(layoutRes, activity, nativeForwarder, container, "ca-app-pub-0000000000000000/0000000000");
                }
            }
            return;
        }
        // Reached only for premium or ad-free users.
        container.setVisibility(View.GONE);
    }

    /**
     * Shows one queued rewarded ad. On the pool path every outcome, including an empty queue, goes
     * through ShowAdCallback, which queues an interstitial show two seconds after a dismissal.
     */
    public static void showRewardedAd(Activity activity, AdCallback callback, String unitId) {
        if(!GameApp.useYandexAds) {
            AdPool pool = AdPool.getInstance();
            final ShowAdCallback showCallback = new ShowAdCallback(activity, callback);
            if (!pool.rewardedQueue.isEmpty()) {
                PooledAd pooledAd = pool.rewardedQueue.poll();
                if (pooledAd != null) {
                    pooledAd.showRewarded(activity, unitId, showCallback);
                } else {
                    showCallback.onAdFailed(-1, "ins is null ");
                }
            } else {
                showCallback.onAdFailed(-1, "no " + unitId);
            }
            return;
        }
        if (AdManager.rewardedAds.isEmpty()) {
            callback.onAdFailed(-1, "No loaded ad");
        } else {
            // Cleared before each show, so only events from this ad can set it again.
            AdManager.rewardGranted = false;
            RewardedAd rewardedAd = AdManager.rewardedAds.poll();
            if (rewardedAd != null) {
                rewardedAd.setAdEventListener(new RewardedListener(callback, activity, rewardedAd));
                rewardedAd.show(activity);
            } else {
                callback.onAdFailed(-1, "Ad not loaded");
            }
        }
    }
}
