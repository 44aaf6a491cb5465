package com.game.coloringbook.tmbottomnavigation;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

/**
 * This class defines how the floating action button acts.
 */

public class AHBottomNavigationFABBehavior extends CoordinatorLayout.Behavior<FloatingActionButton> {
    /**
     * Time of the last snackbar-driven move; BottomNavigation updates within 30 ms of it are
     * ignored so they do not undo that offset.
     */
    public long lastSnackbarTime;

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout
                || dependency instanceof BottomNavigation;

    }

    /**
     * This defines how the {@link FloatingActionButton} acts after a dependecy changed it's state.
     * In the case of the snackbar, the fab must be moved up so it is not covered.
     * In the case of the bottomNavigation, the fab must be restored to it original position
     * after it being moved by a snackbar.
     *
     * @param parent     {@link CoordinatorLayout} parent layout.
     * @param child      {@link View} child view.
     * @param dependency {@link View} dependency view.
     * @return boolean.
     */
    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        if (dependency != null && dependency instanceof Snackbar.SnackbarLayout) {
            lastSnackbarTime = System.currentTimeMillis();

            // The button must have MarginLayoutParams, otherwise this cast throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int marginY = layoutParams.bottomMargin;

            // The button's Y becomes the dependency's Y minus its bottom margin, e.g. 1000 - 16 =
            // 984.
            child.setY(dependency.getY() - marginY);

        } else if (dependency != null && dependency instanceof BottomNavigation) {
            // do the restoration only if the expected time taken to do so is reached
            if (System.currentTimeMillis() - lastSnackbarTime >= 30) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int marginY = layoutParams.bottomMargin;
                child.setY(dependency.getY() - marginY);
            }
        }
        return false;
    }
}
