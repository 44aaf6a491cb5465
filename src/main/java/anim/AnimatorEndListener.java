package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.victor.loading.rotate.RotateLoading;

/**
 * Stops the loading spinner once its closing animation has ended.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final RotateLoading view;

    public AnimatorEndListener(RotateLoading view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.stop();
    }
}
