/*
 * Starts an endless pulse on a view. Both axes scale together up to 1.1 and back across eleven
 * keyframes in each 2500 ms cycle, and no handle to stop it is returned.
 */
package app.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public final class ViewPulser {
    public static void pulse(View view) {
        AnimatorSet set = new AnimatorSet();
        // Keyframes are 250 ms apart before easing. Peaks fall at 250, 1000 and 1500 ms, and the
        // view rests at 1.0 until the cycle restarts.
        ValueAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.f, 1.1f, 1.f,1.f,1.1f, 1.f, 1.1f, 1.f,1.f,1.f, 1.f);
        ValueAnimator scaleY =  ObjectAnimator.ofFloat(view, "scaleY", 1.f, 1.1f, 1.f, 1.f,1.1f, 1.f, 1.1f, 1.f,1.f,1.f, 1.f);
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);
        set.setDuration(2500);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.play(scaleX).with(scaleY);
        set.start();
    }
}
