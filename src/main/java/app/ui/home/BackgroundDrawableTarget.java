/*
 * Receives a finished image load and sets it as the background of the CoordinatorLayout given at
 * construction.
 */
package app.ui.home;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.image.ImageTarget;

public final class BackgroundDrawableTarget extends ImageTarget<Drawable> {
    public final CoordinatorLayout container;

    public BackgroundDrawableTarget(CoordinatorLayout c) {
        this.container = c;
    }

    @Override
    public final void onResourceLoaded(@NonNull Object obj) {
        // The loaded object is cast to Drawable with no check, so a load of any other type throws
        // ClassCastException here.
        this.container.setBackground((Drawable)obj);
    }
}
