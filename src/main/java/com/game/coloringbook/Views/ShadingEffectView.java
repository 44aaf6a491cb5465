/*
 * Draws a round checkerboard preview. onDraw clips the canvas to a disc and fills it with
 * secondColor. It then paints alternating unitWidth squares in firstColor and, when isShowSelected
 * is set, strokes a ring just inside the disc's edge. The setters only store fields and do not
 * redraw the view.
 */
package com.game.coloringbook.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the pattern drawn over unpainted regions: a disc of squares of unitWidth in two
 * alternating colours, ringed when it is the selected pattern.
 */
public class ShadingEffectView extends View {
    public int radius;
    public int unitWidth = 8;
    public int firstColor = Color.LTGRAY;
    public int secondColor = Color.WHITE;
    public boolean isShowSelected;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadingEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setUnitWidth(int unitWidth) {
        // Kept at 1 or more because both loops in onDraw step by unitWidth, and a step of 0 would
        // never end.
        this.unitWidth = Math.max(1, unitWidth);
    }

    public void setColors(int firstColor, int secondColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }

    public void setIsShowSelected(boolean selected) {
        isShowSelected = selected;
    }

    public int[] getColor() {
        return new int[]{firstColor, secondColor};
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A radius of 0 or less means fit the view: a 200x120 view gives r = 60.
        float r = radius > 0 ? radius : Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.save();
        Path disc = new Path();
        disc.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(disc);
        canvas.drawColor(secondColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(firstColor);
        for (int y = 0; y < getHeight(); y += unitWidth) {
            // Odd rows start one square in, which makes the checker: with unitWidth 8, y = 8 is
            // row 1, so x runs 8, 24, 40.
            for (int x = (y / unitWidth) % 2 * unitWidth; x < getWidth(); x += unitWidth * 2) {
                canvas.drawRect(x, y, x + unitWidth, y + unitWidth, paint);
            }
        }
        // Restored before the ring is drawn so the stroke is not clipped by the disc.
        canvas.restore();
        if (isShowSelected) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(unitWidth / 2f);
            paint.setColor(Color.parseColor("#FF4081"));
            // The circle is inset by a quarter unit so the outer edge of the stroke meets the disc
            // edge: with unitWidth 8 the stroke is 4 wide, centred at r - 2, and covers r - 4 to
            // r.
            canvas.drawCircle(cx, cy, r - unitWidth / 4f, paint);
        }
    }
}
