/*
 * Acts both as Mintegral's rewarded-video listener and as AdMob's MediationRewardedAd. A
 * successful Mintegral load hands this object to AdMob's load callback and keeps the ad callback
 * it returns. Every later event (show, complete, close, show failure, click) goes to that callback
 * and is dropped while it is still null. rewardVideoHandler is assigned from outside and must be
 * ready before showAd can play anything.
 */
package adlisteners;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

/**
 * The Mintegral rewarded video as an AdMob mediation rewarded ad: Mintegral's events go to
 * AdMob's load and ad callbacks, and a fully watched video earns the reward.
 */
public final class RewardedVideoAdapter implements RewardVideoListener, MediationRewardedAd {
    public final MediationRewardedAdConfiguration configuration;
    public final MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback;
    /**
     * While this is null or not ready, showAd plays nothing and reports a show failure, if the ad
     * callback already exists.
     */
    public MBRewardVideoHandler rewardVideoHandler;
    public MediationRewardedAdCallback rewardedAdCallback;

    public RewardedVideoAdapter(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> loadCallback) {
        this.configuration = configuration;
        this.loadCallback = loadCallback;
    }

    @Override
    public void showAd(Context context) {
        if (rewardVideoHandler != null && rewardVideoHandler.isReady()) {
            rewardVideoHandler.show();
        } else if (rewardedAdCallback != null) {
            rewardedAdCallback.onAdFailedToShow(new AdError(0, "Mintegral rewarded video is not ready", "com.mbridge.msdk"));
        }
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds ids) {
        // The callback AdMob returns for this ad is kept, since it is the only route for the
        // events below.
        rewardedAdCallback = loadCallback.onSuccess(this);
    }

    @Override
    public void onVideoLoadFail(MBridgeIds ids, String error) {
        loadCallback.onFailure(new AdError(3, error, "com.mbridge.msdk"));
    }

    @Override
    public void onAdShow(MBridgeIds ids) {
        if (rewardedAdCallback == null) return;
        rewardedAdCallback.onAdOpened();
        rewardedAdCallback.onVideoStart();
        // AdMob hears these in order: opened, video started, then impression.
        rewardedAdCallback.reportAdImpression();
    }

    @Override
    public void onVideoComplete(MBridgeIds ids) {
        if (rewardedAdCallback != null) rewardedAdCallback.onVideoComplete();
    }

    @Override
    public void onAdClose(MBridgeIds ids, final RewardInfo info) {
        if (rewardedAdCallback == null) return;
        // Only a fully watched view earns the reward; an early close just reports closed.
        if (info != null && info.isCompleteView()) {
            rewardedAdCallback.onUserEarnedReward(new RewardItem() {
                @Override
                public int getAmount() {
                    try {
                        // The reward amount arrives as a string; for example, "5" gives 5, while a
                        // value that does not parse, such as "five" or null, counts as 1.
                        return Integer.parseInt(info.getRewardAmount());
                    } catch (NumberFormatException e) {
                        return 1;
                    }
                }

                @Override
                public String getType() {
                    return info.getRewardName();
                }
            });
        }
        // onAdClosed follows the reward call, so AdMob learns of the reward before the close.
        rewardedAdCallback.onAdClosed();
    }

    @Override
    public void onShowFail(MBridgeIds ids, String error) {
        if (rewardedAdCallback != null) rewardedAdCallback.onAdFailedToShow(new AdError(0, error, "com.mbridge.msdk"));
    }

    @Override
    public void onVideoAdClicked(MBridgeIds ids) {
        if (rewardedAdCallback != null) rewardedAdCallback.reportAdClicked();
    }
}
