package com.game.coloringbook.tools;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    /**
     * Every draw or measure pass through this span ends in the NullPointerException thrown by
     * applyTypefaceStyle.
     */
    @Override
    public final void updateDrawState(TextPaint ds) {
        applyTypefaceStyle(ds);
        throw null;
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        applyTypefaceStyle(paint);
        throw null;
    }

    // Reads the paint's current style, then always throws a NullPointerException.
    public static void applyTypefaceStyle(Paint paint) {
        Typeface typeface = paint.getTypeface();
        if (typeface != null) {
            typeface.getStyle();
        }
        throw null;
    }

    protected CustomTypefaceSpan() {
        super((String) null);
    }

}
