package reveal;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import app.ui.view.BaseView;
import reveal.api.RevealView;

/**
 * Every reveal accessor here throws NullPointerException when called. Only isOpaque and draw do
 * real work, and both defer to BaseView.
 */
public class RevealViewBase extends BaseView implements RevealView
{
    @Override
    @Nullable
    public RevealView.RevealInfo getRevealInfo() { throw null; }

    @Override
    public void setRevealInfo(@Nullable RevealView.RevealInfo info) { throw null; }

    @Override
    public final void buildRevealCache() { throw null; }

    @Override
    public final void destroyRevealCache() { throw null; }

    @Override
    public int getCircularRevealScrimColor() { throw null; }

    @Override
    public void setCircularRevealScrimColor(int color) { throw null; }

    @Nullable
    public Drawable getCircularRevealOverlayDrawable() { throw null; }

    @Override
    public void setCircularRevealOverlayDrawable(@Nullable Drawable drawable) { throw null; }

    /**
     * Final, so subclasses cannot change opacity reporting.
     */
    @Override
    public final boolean isOpaque()
    {
        return super.isOpaque();
    }

    /**
     * Final, so subclasses cannot override drawing here.
     */
    @Override
    public final void draw(Canvas canvas)
    {
        super.draw(canvas);
    }
}
