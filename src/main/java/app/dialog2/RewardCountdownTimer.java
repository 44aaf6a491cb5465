/*
 * Counts down in one-second ticks for RewardAdDialog and updates the wait label on each tick. As
 * soon as a rewarded ad is loaded, on a tick or at the finish, it flags the dialog as rewarded,
 * shows the ad with a VideoRewardListener for the listener's picture, and closes the dialog. If
 * none is loaded at the finish, it logs a failure and shows a toast and an interstitial instead.
 */
package app.dialog2;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.ironsource.sdk.mediation.R;

import adapter.PictureAdapter;
import adapter.RewardDialogListener;
import adapter.VideoRewardListener;
import ad.AdController;
import app.analytics.AnalyticsBroadcaster;
import app.util.CountdownTimer;
import config.AdConfig;

public final class RewardCountdownTimer extends CountdownTimer {

    public final RewardAdDialog dialog;

    public final TextView label;

    public RewardCountdownTimer(RewardAdDialog dialog, long countdownTime, TextView label, String rewardText) {
        // The 1000 ms interval sets the tick rate, so secondsLeft drops by one each second.
        super(countdownTime, 1000);
        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public void onFinish() {
        if (dialog.listener != null) {
            if (AdController.hasLoadedRewarded()) {
                // rewarded is set before dismiss, so the dialog does not log its close event.
                dialog.rewarded = true;
                RewardDialogListener listener = (RewardDialogListener) dialog.listener;
                PictureAdapter adapter = listener.adapter;
                String pictureId = listener.itemId;
                String flag = listener.flag;
                Activity activity = adapter.activity;
                AdController.showRewardedAd(activity, new VideoRewardListener(adapter, pictureId, flag),
                        AdConfig.picVideoAdId);
            } else {
                RewardDialogListener listener = (RewardDialogListener) dialog.listener;
                AnalyticsBroadcaster.instance.broadcastEventWithParam("pic_video_fail",
                        "ad load failed:" + AdConfig.picVideoAdId);
                Toast.makeText(listener.adapter.activity, R.string.no_reward_ads_tip, Toast.LENGTH_LONG).show();
                AdController.showInterstitialDelayed(0, listener.adapter.activity, AdConfig.picVideoAdId);
            }
        }
        // Reached with or without a listener, so the dialog always closes when the countdown ends.
        dialog.dismiss();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With secondsLeft starting at 5, the label shows 5, 4, 3, 2, 1 on the first five ticks
        // and then stops changing.
        if (dialog.secondsLeft != 0) {
            String text = String.format(dialog.activity.getString(R.string.plz_wait_for_x_seconds),
                    String.valueOf(dialog.secondsLeft));
            label.setText(text);
            dialog.secondsLeft--;
        }

        // show the rewarded ad as soon as one is loaded
        if (dialog.listener != null && AdController.hasLoadedRewarded()) {
            dialog.rewarded = true;
            // The listener must be a RewardDialogListener, or this cast throws.
            RewardDialogListener listener = (RewardDialogListener) dialog.listener;
            PictureAdapter adapter = listener.adapter;
            String pictureId = listener.itemId;
            String flag = listener.flag;
            Activity activity = adapter.activity;
            AdController.showRewardedAd(activity, new VideoRewardListener(adapter, pictureId, flag),
                    AdConfig.picVideoAdId);
            dialog.dismiss();
        }
    }
}
