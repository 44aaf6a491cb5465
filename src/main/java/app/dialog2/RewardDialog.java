/*
 * Full-screen reward dialog on the completion screen that grants diamonds either at once or, after
 * a rewarded ad, doubled. Both paths end in claimReward, which grants the asset, refreshes the
 * diamond count and dismisses the dialog; dismiss then sends the claim event. The double button
 * goes through AdController, and RewardClaimListener carries the ad result back to claimReward.
 * Showing is skipped when the activity is finishing or destroyed.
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

import ad.AdController;
import app.analytics.AnalyticsBroadcaster;
import app.util.AppUtils;
import config.AdConfig;
import app.data.ArtRepository;
import com.airbnb.lottie.LottieAnimationView;
import com.game.coloringbook.Completed;
import com.game.coloringbook.item.AssetsItem;
import com.ironsource.sdk.mediation.R;
import app.game.GameUtils;

public final class RewardDialog extends Dialog {

    /**
     * The completion activity passed to the constructor, used for granting assets, toasts, ads and
     * the show guard.
     */
    public final Activity activity;
    public TextView diamondText;
    public View doubleButton;
    public TextView claimButton;

    public RewardDialog(@NonNull Completed completed) {
        super(completed, 2131952787);
        this.activity = completed;
    }

    /**
     * Builds an asset of type 2 with quantity 20 when doubled and 10 otherwise and grants it
     * through GameUtils. It then shows the repository's current diamond count and dismisses the
     * dialog.
     */
    public static void claimReward(RewardDialog rewardDialog, boolean doubled) {
        // getClass() throws NullPointerException for a null dialog, before any asset is granted.
        rewardDialog.getClass();
        AssetsItem assetsItem = new AssetsItem();
        assetsItem.setQuantity(doubled ? 20 : 10);
        assetsItem.setType(2);
        GameUtils.grantAsset(rewardDialog.activity, assetsItem, 1);
        TextView textView = rewardDialog.diamondText;
        // diamondText is null before onCreate has run or when the layout has no such view, and in
        // that case the refresh is skipped.
        if (textView != null) {
            textView.setText(String.valueOf(ArtRepository.getUserProperty().getDiamond()));
        }
        rewardDialog.dismiss();
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public final void dismiss() {
        // Runs on every dismissal, including the one show makes for a finishing activity, so the
        // claim event can be sent without the dialog ever having been visible.
        super.dismiss();
        AnalyticsBroadcaster.instance.broadcastEvent("finish_reward_claim");
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558485);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCancelable(false);
        // An alpha of 200 out of 255 leaves this view's background mostly opaque over the
        // full-screen window.
        findViewById(2131362122).getBackground().setAlpha(200);
        ((TextView) findViewById(2131362017)).setText(2131886211);
        this.doubleButton = findViewById(R.id.action_button);
        this.claimButton = (TextView) findViewById(2131362682);
        this.diamondText = (TextView) findViewById(2131362896);
        TextView textView = this.diamondText;
        if (textView != null) {
            textView.setText(String.valueOf(ArtRepository.getUserProperty().getDiamond()));
        }
        this.claimButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Both buttons are locked before the grant so a second tap cannot grant again
                // while the dialog closes.
                RewardDialog.this.claimButton.setClickable(false);
                RewardDialog.this.doubleButton.setClickable(false);
                RewardDialog.claimReward(RewardDialog.this, false);
            }
        });
        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(2131362694);
        Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationCancel(Animator animator) {
            }

            // Chains the two animations: when the first one ends, the second view's animation
            // starts.
            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationEnd(Animator animator) {
                ((LottieAnimationView) RewardDialog.this.findViewById(2131362057)).playAnimation();
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationRepeat(Animator animator) {
            }

            @Override // android.animation.Animator.AnimatorListener
            public final void onAnimationStart(Animator animator) {
            }
        };
        lottieAnimationView.addAnimatorListener(animatorListener);
        lottieAnimationView.playAnimation();
        this.doubleButton.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                RewardDialog rewardDialog = RewardDialog.this;
                rewardDialog.getClass();
                AnalyticsBroadcaster.instance.broadcastEvent("finish_reward_double");
                // With no rewarded ad loaded, the user gets a toast and an interstitial with zero
                // delay. No reward is granted on this path and the buttons stay active.
                if (!AdController.hasLoadedRewarded()) {
                    Toast.makeText(rewardDialog.activity, 2131886708, Toast.LENGTH_SHORT).show();
                    AdController.showInterstitialDelayed(0, rewardDialog.activity, AdConfig.placementId);
                } else {
                    Activity activity = rewardDialog.activity;
                    String placementId = AdConfig.placementId;
                    // The reward is granted later, when RewardClaimListener receives the ad
                    // result.
                    AdController.showRewardedAd(activity, new RewardClaimListener(rewardDialog), placementId);
                }
            }
        });
    }

    @Override // android.app.Dialog
    public final void show() {
        Activity activity = this.activity;
        // A finishing or destroyed activity has no window to show the dialog in, so it is not
        // shown then. The show event is sent only when the dialog opens.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            dismiss();
        } else {
            super.show();
            AnalyticsBroadcaster.instance.broadcastEvent("finish_reward_show");
        }
    }
}
