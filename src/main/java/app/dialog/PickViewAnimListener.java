/*
 * Copies each frame's animated value into the ColorPickView's animProgress and redraws it; the
 * animator must produce Float values or the cast throws.
 */
package app.dialog;

import android.animation.ValueAnimator;

import com.game.coloringbook.Views.ColorPickView;

public final class PickViewAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final ColorPickView view;

    public PickViewAnimListener(ColorPickView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        Object value = animator.getAnimatedValue();

        view.animProgress = (Float) value;
        view.invalidate();
    }
}
