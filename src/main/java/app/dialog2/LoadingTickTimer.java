/*
 * Countdown that drives LoadingDialog. Every 500 ms it rewrites the message as the base text, a
 * space and a cycling number of dots. When the time is up it shrinks the spinner to nothing and
 * hands off to LoadingDialog.finishLoading. It reads baseText, messageView, loadingView and
 * dotCount from the dialog, so show must set them before the timer starts.
 */
package app.dialog2;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

import app.util.CountdownTimer;

import com.victor.loading.rotate.RotateLoading;

import anim.AnimatorEndListener;

public final class LoadingTickTimer extends CountdownTimer {
    public final LoadingDialog dialog;

    public LoadingTickTimer(LoadingDialog dialog, long millisInFuture) {
        super(millisInFuture, 500L);
        this.dialog = dialog;
    }

    @Override
    public void onFinish() {
        AnimatorSet animSet = new AnimatorSet();
        RotateLoading view = this.dialog.loadingView;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 0.0f});
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 0.0f});
        scaleX.setDuration(300);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleY.setDuration(300);
        scaleY.setInterpolator(new LinearInterpolator());
        animSet.playTogether(scaleX, scaleY);
        // AnimatorEndListener receives the spinner for when the shrink ends.
        animSet.addListener(new AnimatorEndListener(view));
        animSet.start();
        view.invalidate();
        // This is called right away, without waiting for the 300 ms shrink to finish.
        LoadingDialog.finishLoading(this.dialog);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String realStr = (String) this.dialog.baseText + ' ';
        int realCount = this.dialog.dotCount;
        StringBuilder realStrBuilder = new StringBuilder();
        int i = 0;
        while (true) {
            if (i >= realCount) {
                break;
            }
            realStrBuilder.append(".");
            i++;
        }
        String realStr2 = realStr + realStrBuilder.toString();
        // Starting at 0, the ticks show 0, 1, 2, then 3 dots. After 3 dots the count resets to 0
        // and increments to 1, so the cycle continues 1, 2, 3 and never shows 0 dots again.
        if (this.dialog.dotCount > 2) {
            this.dialog.dotCount = 0;
        }
        this.dialog.dotCount++;
        this.dialog.messageView.setText(realStr2);
    }
}
