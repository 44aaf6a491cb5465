/*
 * A FrameLayout that declares CircularRevealWidget. draw and actualDraw both render through
 * FrameLayout.draw, and isOpaque and actualIsOpaque both report FrameLayout.isOpaque, so each pair
 * gives the same result.
 */
package reveal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * Every reveal accessor here throws NullPointerException when called. Only isOpaque and draw do
 * real work, and both defer to FrameLayout.
 */
public class RevealViewBase extends FrameLayout implements CircularRevealWidget
{
    /**
     * LayoutInflater calls this Context plus AttributeSet constructor when the view is declared in
     * XML.
     */
    public RevealViewBase(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The reveal-info, scrim-color and overlay accessors are not final, so a subclass may override
     * them; the two cache methods are final.
     */
    @Override
    @Nullable
    public CircularRevealWidget.RevealInfo getRevealInfo() { throw null; }

    @Override
    public void setRevealInfo(@Nullable CircularRevealWidget.RevealInfo info) { throw null; }

    @Override
    public final void buildCircularRevealCache() { throw null; }

    @Override
    public final void destroyCircularRevealCache() { throw null; }

    @Override
    public int getCircularRevealScrimColor() { throw null; }

    @Override
    public void setCircularRevealScrimColor(int color) { throw null; }

    @Nullable
    public Drawable getCircularRevealOverlayDrawable() { throw null; }

    @Override
    public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) { throw null; }

    @Override
    public final boolean isOpaque()
    {
        return super.isOpaque();
    }

    @Override
    public final void draw(Canvas canvas)
    {
        super.draw(canvas);
    }

    @Override
    public void actualDraw(Canvas canvas)
    {
        // This calls FrameLayout.draw directly, not this.draw, so code reached from draw can call
        // it without recursing.
        super.draw(canvas);
    }

    @Override
    public boolean actualIsOpaque()
    {
        // Like actualDraw, this goes straight to FrameLayout, so it cannot loop back through the
        // final isOpaque.
        return super.isOpaque();
    }
}
