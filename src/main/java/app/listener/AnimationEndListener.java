/*
 * Forwards the end of an animation to the play screen so it can run its follow-up work. Starting
 * an animation does nothing beyond the base adapter's behaviour.
 */
package app.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.game.coloringbook.PlayArea;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final PlayArea playArea;

    public AnimationEndListener(PlayArea playArea) {
        super();
        this.playArea = playArea;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        PlayArea playArea = this.playArea;
        // The screen is told only when the animation ends.
        playArea.onAnimationFinished();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
