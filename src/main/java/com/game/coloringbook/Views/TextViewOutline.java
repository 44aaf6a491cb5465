/*
 * Draws the text twice to give it an outline: first as a stroke in the outline color with no
 * shadow, then filled in the text color with the configured shadow. XML attributes supply the
 * outline size and color and the shadow values. The overridden setTextColor keeps the fill color
 * in a field, because each draw pass switches the superclass color to the outline color and back.
 * onMeasure sets the same stroke paint as the first draw pass before measuring.
 */
package com.game.coloringbook.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import paint.by.number.tap.coloring.book.R;

public class TextViewOutline extends AppCompatTextView {
    public int outlineColor;
    public int outlineSize;
    public float shadowRadius, shadowDx, shadowDy;
    public int shadowColor;
    /**
     * Fill color for the second draw pass; it is kept apart from the superclass color, which is
     * left at the outline color after each measure.
     */
    public int textColor;

    private void setAttributes(AttributeSet attrs) {
        // Without the matching attributes, the outline size and color both stay 0.
        outlineSize = 0;
        outlineColor = 0;
        // Reads the color the superclass constructor already applied from XML, so the fill pass
        // starts with it.
        textColor = getCurrentTextColor();

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.TextViewOutline);
            // index 5: outline size
            if (array.hasValue(5)) {
                outlineSize = (int) array.getDimension(5, 0f);
            }
            // index 4: outline color
            if (array.hasValue(4)) {
                outlineColor = array.getColor(4, 0);
            }

            // indices 3, 1, 2, 0: shadow radius, dx, dy and color
            if (array.hasValue(3)
                    || array.hasValue(1)
                    || array.hasValue(2)
                    || array.hasValue(0)) {

                shadowRadius = array.getFloat(3, 0f);
                shadowDx = array.getFloat(1, 0f);
                shadowDy = array.getFloat(2, 0f);
                shadowColor = array.getColor(0, 0);
            }

            // The TypedArray must be recycled after reading.
            array.recycle();
        }
    }

    public TextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super so that getCurrentTextColor returns the color set from XML.
        setAttributes(attrs);
    }


    @Override
    public final void onDraw(Canvas canvas) {

        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outlineSize);
        // Calls super.setTextColor so the override does not overwrite textColor with the outline
        // color.
        super.setTextColor(outlineColor);
        // The outline pass gets no shadow, so the shadow is drawn only once, beneath the fill
        // pass.
        super.setShadowLayer(0,0,0, 0);
        super.onDraw(canvas);
        paint = getPaint();
        paint.setStyle(Paint.Style.FILL);
        // Resets the stroke width that the outline pass set, before the filled text is drawn.
        paint.setStrokeWidth(0);
        super.setTextColor(textColor);
        super.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(outlineSize);
        super.setTextColor(outlineColor);
        super.setShadowLayer(0,0,0, 0);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // The next onDraw fill pass uses this color.
        textColor = color;
    }

    public void setOutlineSize(int outlineSize) {
        // Nothing here redraws the view; the new size shows on the next onDraw.
        this.outlineSize = outlineSize;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
    }
}
