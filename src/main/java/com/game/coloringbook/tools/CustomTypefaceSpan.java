package com.game.coloringbook.tools;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;

    /**
     * Every draw or measure pass through this span sets its typeface on the paint.
     */
    @Override
    public final void updateDrawState(TextPaint ds) {
        applyTypefaceStyle(ds, typeface);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        applyTypefaceStyle(paint, typeface);
    }

    // Reads the paint's current style; a bold or italic that the new typeface lacks is faked.
    public static void applyTypefaceStyle(Paint paint, Typeface tf) {
        int oldStyle = 0;
        Typeface typeface = paint.getTypeface();
        if (typeface != null) {
            oldStyle = typeface.getStyle();
        }
        int fake = oldStyle & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(tf);
    }

    public CustomTypefaceSpan(Typeface typeface) {
        super((String) null);
        this.typeface = typeface;
    }

}
