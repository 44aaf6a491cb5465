/*
 * Converts dp to pixels with a density cached on first use, and gives a weighted brightness of a
 * color's RGB channels.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;

public final class DisplayUtils {

public static float cachedDensity;

public static int dpToPx(Context context, float f) {
    if (!(cachedDensity > 0.0f)) {
        // Example: 480 dpi gives 3.0, so 10 dp becomes 30 px.
        cachedDensity = ((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f;
    }
    return Math.round(f * cachedDensity);
}

public static double luminance(final int color) {
    final int r = Color.red(color);
    final int g = Color.green(color);
    final int b = Color.blue(color);
    return (double) (r * 0.299 + g * 0.578 + b * 0.114);
}
}
