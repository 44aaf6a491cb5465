/*
 * Draws one palette swatch sized to the smaller side of the view: a filled disc, then a check mark
 * or the number in a contrasting colour, then, while animating, an arc of the ring. The setters
 * each change one input and invalidate, and AnimListener snaps animProgress to progress when an
 * animator ends.
 */
package com.game.coloringbook.Views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A palette swatch: a disc of the brush colour with its number, a check mark once the colour is
 * finished, and a ring around it while it is selected (animating), drawn to animProgress.
 */
public class ColorPickView extends View {
    public ValueAnimator animator;
    public float progress;
    public float maxProgress = 100;
    public float animProgress;
    public boolean animating;
    public int brushColor = Color.GRAY;
    public String numText = "";
    public boolean hasFinish;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorPickView(Context context) {
        super(context);
    }

    public ColorPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the ring full once its animation is over. */
    public final class AnimListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            animProgress = progress;
            invalidate();
        }
    }

    public void setNumText(int number) {
        numText = String.valueOf(number);
        invalidate();
    }

    public void setHasFinish(boolean hasFinish) {
        this.hasFinish = hasFinish;
        invalidate();
    }

    public void setBrushColor(int color) {
        brushColor = color;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // All parts scale from ring, a twelfth of the side: at 120 px the disc has radius 40 and
        // the ring stroke of width 10 runs from radius 45 to 55.
        float ring = size / 12;
        // Style is set on each draw because the shared paint keeps STROKE from the previous draw's
        // check mark or ring.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(brushColor);
        canvas.drawCircle(cx, cy, size / 2 - ring * 2, paint);
        // Dark text on light colours, white on dark ones.
        boolean light = Color.red(brushColor) * 299 + Color.green(brushColor) * 587 + Color.blue(brushColor) * 114 > 150000;
        paint.setColor(light ? Color.BLACK : Color.WHITE);
        if (hasFinish) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            canvas.drawLine(cx - size / 6, cy, cx - size / 20, cy + size / 8, paint);
            canvas.drawLine(cx - size / 20, cy + size / 8, cx + size / 5, cy - size / 7, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(size / 3);
            canvas.drawText(numText, cx, cy + size / 9, paint);
        }
        // The maxProgress check avoids dividing by zero; the arc starts at the top and sweeps
        // clockwise, e.g. 50 of 100 draws half the ring.
        if (animating && maxProgress > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(ring);
            paint.setColor(brushColor);
            RectF oval = new RectF(cx - size / 2 + ring, cy - size / 2 + ring, cx + size / 2 - ring, cy + size / 2 - ring);
            canvas.drawArc(oval, -90, 360 * animProgress / maxProgress, false, paint);
        }
    }
}
