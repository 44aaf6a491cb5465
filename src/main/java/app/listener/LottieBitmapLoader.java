/*
 * Plays a Lottie reward animation and then credits hints. The bitmap is picked from the stage, the
 * animation plays in the centre container, and when it ends the container and the view's assets
 * are cleaned up and the hint count is shown. It touches views, so run() must execute on the UI
 * thread.
 */
package app.listener;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.game.coloringbook.PlayArea;
import com.game.coloringbook.R;

import app.util.AppUtils;
import app.data.ArtRepository;

public final class LottieBitmapLoader implements Runnable {
    public final PlayArea playArea;
    public final int stage;
    public final LottieAnimationView animationView;
    public final int showScore;

    public LottieBitmapLoader(PlayArea playArea, int stage, LottieAnimationView animationView) {
        this.playArea = playArea;
        this.stage = stage;
        this.animationView = animationView;
        // The only constructor fixes showScore at 1, so the hint text is always updated.
        this.showScore = 1;
    }

    @Override
    public final void run() {
        try {
            // Stage 1, 2 and 6 map to p1, p2 and p6. Any other stage, such as 3 or 4, falls back
            // to p3.
            Bitmap decodeAssetBitmap = this.stage == 1 ? AppUtils.decodeAssetBitmap(this.playArea.getApplicationContext(), "images/p1.png") : this.stage == 2 ? AppUtils.decodeAssetBitmap(this.playArea.getApplicationContext(), "images/p2.png") : this.stage == 6 ? AppUtils.decodeAssetBitmap(this.playArea.getApplicationContext(), "images/p6.png") : AppUtils.decodeAssetBitmap(this.playArea.getApplicationContext(), "images/p3.png");
            // Every image asset the animation asks for resolves to this one decoded bitmap.
            this.animationView.setImageAssetDelegate(asset -> decodeAssetBitmap);

            LinearLayout container = this.playArea.findViewById(R.id.center_util);
            LottieAnimationView animationView = this.animationView;
            Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
                // Empties and hides the container. It then drops the drawable and
                // asset delegate and removes all listeners, including this one.
                @Override
                public final void onAnimationEnd(Animator animation) {
                    try {
                        if (container != null) {
                            container.removeAllViews();
                            container.setVisibility(View.GONE);
                        }
                        if (showScore == 1) {
                            // The stage value is passed to ArtRepository.addHints, and the value
                            // it returns is shown.
                            playArea.hintCountText.setText(String.valueOf(ArtRepository.addHints(stage)));
                        }

                        animationView.setImageDrawable(null);
                        animationView.setImageAssetDelegate(null);
                        animationView.removeAllAnimatorListeners();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public final void onAnimationStart(Animator animation) {
                }

                @Override
                public final void onAnimationCancel(Animator animation) {
                }

                @Override
                public final void onAnimationRepeat(Animator animation) {
                }

            };
            animationView.addAnimatorListener(animatorListener);
            // Without the container no animation plays, but hints are still credited so the reward
            // is not lost.
            if (container != null) {
                container.setVisibility(View.VISIBLE);
                container.addView(animationView);
                animationView.playAnimation();
            } else {
                if (showScore == 1) {
                    playArea.hintCountText.setText(String.valueOf(ArtRepository.addHints(stage)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
