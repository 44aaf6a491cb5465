/*
 * A linear smooth scroller whose speed scales with the screen density.
 */
package com.game.coloringbook.animator;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SpeedScroller extends LinearSmoothScroller {

    public SpeedScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: at 480 dpi, 150 / 480 = 0.3125, so scrolling 1000 px takes about
        // 312 ms.
        return 150f / displayMetrics.densityDpi;
    }
}
