/*
 * Wraps one AdMob interstitial or rewarded ad for the AdPool singleton. loadInterstitial either
 * queues the loaded ad in the pool and tells the request's callback, or shows the ad at once.
 * loadRewarded queues a loaded rewarded ad and clears the pool's rewardedLoading flag on success
 * or failure. Showing installs a ShowCallback that turns full-screen events into AdCallback calls,
 * with the result reported before dismissal; showRewarded also asks the pool for the next rewarded
 * ad.
 */
package adpool;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * One AdMob interstitial or rewarded ad: loads it into the pool and shows it, reporting to the
 * AdCallback shown, the result (onAdResult), then dismissed.
 */
public final class PooledAd {
    public final PoolRequest request;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;

    public PooledAd(PoolRequest request) {
        this.request = request;
    }

    /**
     * interstitialAd is set only when loading succeeds, so showInterstitial must not run before
     * this load completes.
     */
    public void loadInterstitial(final boolean showWhenLoaded) {
        InterstitialAd.load(request.activity, request.placement, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
                // An ad shown at once is never queued, and its callback gets no onAdLoaded.
                if (showWhenLoaded) {
                    showInterstitial(request.activity);
                    return;
                }
                AdPool.getInstance().interstitialQueue.add(PooledAd.this);
                if (request.callback != null) {
                    request.callback.onAdLoaded(request.placement);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed interstitial load reaches only the callback; nothing is queued.
                if (request.callback != null) {
                    request.callback.onAdFailed(error.getCode(), error.getMessage());
                }
            }
        });
    }

    public void loadRewarded() {
        RewardedAd.load(request.activity, request.placement, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                // The flag is cleared on both outcomes so that AdPool.loadRewarded can start
                // another load.
                AdPool.getInstance().rewardedLoading = false;
                AdPool.getInstance().rewardedQueue.add(PooledAd.this);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                AdPool.getInstance().rewardedLoading = false;
            }
        });
    }

    public void showInterstitial(Activity activity) {
        // Interstitials use format 1 and start as earned, so closing one reports result 1.
        interstitialAd.setFullScreenContentCallback(new ShowCallback(request.callback, request.placement, 1, false));
        interstitialAd.show(activity);
    }

    public void showRewarded(final Activity activity, String unitId, AdCallback callback) {
        final ShowCallback showCallback = new ShowCallback(callback, unitId, 2, true);
        rewardedAd.setFullScreenContentCallback(showCallback);
        // The reward listener only marks the callback as earned; the result itself is reported
        // later, when the ad is dismissed.
        rewardedAd.show(activity, reward -> showCallback.earned = true);
        // The next rewarded load is requested right after show; AdPool skips it while its queue is
        // non-empty or a load is running.
        AdPool.getInstance().loadRewarded(activity);
    }

    /** Turns AdMob's full-screen events into AdCallback events. */
    static final class ShowCallback extends FullScreenContentCallback {
        final AdCallback callback;
        final String placement;
        final int adFormat;
        boolean earned;

        ShowCallback(AdCallback callback, String placement, int adFormat, boolean rewarded) {
            this.callback = callback;
            this.placement = placement;
            this.adFormat = adFormat;
            // A rewarded ad starts unearned and waits for the reward listener, and any other ad
            // starts earned. For example, a rewarded ad closed before its reward gives
            // onAdResult(0), and one closed after it gives 1.
            this.earned = !rewarded;
        }

        @Override
        public void onAdShowedFullScreenContent() {
            if (callback != null) callback.onAdShown(adFormat, placement);
        }

        @Override
        public void onAdClicked() {
            if (callback != null) callback.onAdClicked(placement);
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            if (callback != null) {
                // A show failure always reports result 0 and then dismissed, so callers see the
                // same closing pair as after a close.
                callback.onAdResult(0, placement);
                callback.onAdDismissed(placement);
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            if (callback != null) {
                callback.onAdResult(earned ? 1 : 0, placement);
                callback.onAdDismissed(placement);
            }
        }
    }
}
