/*
 * Base coordinator behavior that accepts vertical nested scrolls and keeps two running totals: the
 * delta offered before the child scrolls, and the delta the child left unconsumed. Each total
 * restarts at zero whenever the scroll direction flips, so it measures distance since the last
 * reversal. After updating a total it calls the matching abstract hook, and a pre-fling calls
 * onFling. No scroll state is saved with the instance state.
 */
package com.game.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Unconsumed vertical scroll since the last direction change, as fed by onNestedScroll.
     */
    public int totalDyUnconsumed = 0;
    /**
     * Vertical pre-scroll since the last direction change, as fed by onNestedPreScroll.
     */
    public int totalDy = 0;

    public VerticalScrollingBehavior() {
        super();
    }

    public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes) {
        // Accepts any nested scroll whose axes include the vertical one.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public final boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        // Returning false leaves the fling to the scrolling child.
        onFling();
        return false;
    }

    abstract public void onFling();

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A sign change resets the total before adding. For example, a total of -20 followed by
        // dyUnconsumed 5 becomes 5, not -15.
        if (dyUnconsumed > 0 && totalDyUnconsumed < 0) {
            totalDyUnconsumed = 0;
        } else if (dyUnconsumed < 0 && totalDyUnconsumed > 0) {
            totalDyUnconsumed = 0;
        }
        totalDyUnconsumed += dyUnconsumed;
        onScrolledY();
    }

    abstract public void onScrolledY();

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, V child, WindowInsetsCompat insets) {
        // Insets pass through unchanged, and none are consumed.
        return insets;
    }

    @Override
    public final void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
        // Example: a totalDy of 30 followed by dy -10 resets to 0 and then becomes -10. The
        // consumed array is never written, so the child still scrolls the full amount.
        if (dy > 0 && totalDy < 0) {
            totalDy = 0;
        } else if (dy < 0 && totalDy > 0) {
            totalDy = 0;
        }
        totalDy += dy;
        onScrolledDelta();
    }

    abstract public void onScrolledDelta();

    @Override
    public final void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes) {
    }

    @Override
    public final void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
    }

    @Override
    public final boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY, boolean consumed) {
        // False reports that this behavior did not consume the fling.
        return false;
    }

    @Override
    public final Parcelable onSaveInstanceState(CoordinatorLayout coordinatorLayout, V child) {
        // Nothing is saved, so the totals are not carried across a save and restore.
        return View.BaseSavedState.EMPTY_STATE;
    }
}
