/*
 * Full-screen offer on the play screen to watch a rewarded ad, or to skip to an interstitial,
 * before carrying on. Results reach the listener as an index and a flag: 1 with true after a
 * rewarded ad, -1 with false if it fails, 1 with false on skip, and 0 with false on a background
 * tap. The cancelable and showHint fields are read in onCreate, so they must be set before the
 * first show.
 */
package app.dialog2;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.game.coloringbook.PlayArea;
import com.ironsource.sdk.mediation.R;

import ad.AdController;
import app.analytics.AnalyticsBroadcaster;
import app.actions.AdActions;
import app.util.ViewPulser;
import config.AdConfig;

public final class ProgressRewardDialog extends Dialog {

    public final Activity activity;

    public AdActions.AdActionCallback listener;

    /**
     * Set through setCancelable; when false, tapping the dimmed background does nothing.
     */
    public boolean cancelable = true;
    public boolean showHint = false;

    public ProgressRewardDialog(@NonNull PlayArea context) {
        super(context, R.style.Full_Screen_Dialog);
        activity = context;
    }

    /**
     * Dismisses before calling back, so the listener sees the dialog already closed; with a null
     * listener the result is dropped.
     */
    public void notifyResult(int idx, boolean secondTime) {
        dismiss();
        if (listener != null) {
            listener.onResult(idx, secondTime);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_progress_reward);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        TextView hintView = (TextView) findViewById(R.id.overlay_hint);
        if (showHint) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }

        View dialogView = findViewById(R.id.main_dlg_layout);
        // Alpha 80 out of 255 leaves the background about 31 percent opaque.
        dialogView.getBackground().setAlpha(80);
        if (cancelable) {
            dialogView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        listener.onResult(0, false);
                    }
                }
            });
        }

        TextView skipButton = (TextView) findViewById(R.id.btn_no);
        skipButton.setText(R.string.talkingdata_purchase_cancel);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With ads allowed, the result waits for the interstitial to end through
                // ProgressRewardFailCallback, which also reports (1, false); otherwise it is
                // reported at once.
                if (AdController.canShowAds(activity)) {
                    AdController.showLoadedInterstitial(activity, new ProgressRewardFailCallback(ProgressRewardDialog.this), AdConfig.progressAdId);
                } else {
                    notifyResult(1, false);
                }
            }
        });

        ((TextView) findViewById(R.id.action_text)).setText(R.string.watch);

        final View actionButton = findViewById(R.id.action_button);
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(R.id.lottie);
        // listen on the animator of the view's drawable
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            // Once the intro animation finishes, the watch icon animation starts and the action
            // button begins pulsing.
            @Override
            public void onAnimationEnd(Animator animator) {
                ((LottieAnimationView) findViewById(R.id.watch_icon)).playAnimation();
                ViewPulser.pulse(actionButton);
            }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
        lottieAnimationView.playAnimation();
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsBroadcaster.instance.broadcastEvent("progress_reward_watch");
                // Without a loaded rewarded ad, the user gets a toast and an immediate
                // interstitial, and the dialog stays open with no result reported from here.
                if (!AdController.hasLoadedRewarded()) {
                    Toast.makeText(activity, R.string.no_reward_ads_tip, Toast.LENGTH_SHORT)
                            .show();
                    AdController.showInterstitialDelayed(0, activity, AdConfig.progressRewardAdId);
                } else {
                    AdController.showRewardedAd(activity, new ProgressRewardCallback(ProgressRewardDialog.this), AdConfig.progressRewardAdId);
                }
            }
        });
    }

    @Override
    public void setCancelable(boolean value) {
        // Keeps the field in step with the base flag, so onCreate can decide whether to wire the
        // background tap.
        super.setCancelable(value);
        cancelable = value;
    }
}
