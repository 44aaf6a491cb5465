/*
 * Coordinator behavior that slides the bottom navigation view down out of place when content
 * scrolls one way and back when it scrolls the other, and keeps a snackbar lifted above it. Nested
 * scroll events arrive in onNestedScroll, which lets the base class update its totals and then
 * maps the sign of dyConsumed to a direction for handleScrollDirection. That method uses the
 * hidden flag to skip repeat requests and calls animateTranslation, which drives one shared
 * animator on translationY. layoutDependsOn makes any snackbar a dependency and sets its bottom
 * margin from the view's visible height.
 */
package com.game.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import paint.by.number.tap.coloring.book.R;

public class AHBottomNavigationBehavior<V extends View> extends VerticalScrollingBehavior<V> {
    public static final LinearOutSlowInInterpolator INTERPOLATOR = new LinearOutSlowInInterpolator();

    /**
     * Created on the first animateTranslation call and then reused. ViewCompat.animate binds it to
     * the view passed that first time, so later view arguments do not change its target.
     */
    public ViewPropertyAnimatorCompat animator;
    /**
     * Tracks the requested state, so a run of scroll events in one direction starts the animation
     * only once.
     */
    public boolean hidden = false;

    /**
     * Show/Hide or not the bottom navigation depending on it's state and behavior parameters
     *
     * @param view      Bottom navigation view
     */
    public final void handleScrollDirection(int scrollDirection, View view) {
        // When disabled, scroll-driven moves are ignored and hidden keeps its old value.
        if (!enabled) {
            return;
        }

        // -1 shows the view, 1 hides it
        if (scrollDirection == -1) {
            if (hidden) {
                hidden = false;
                animateTranslation(((V) view), 0, false, true);
            }
        } else if (scrollDirection == 1) {
            if (!hidden) {
                hidden = true;
                // Moves the view down by its full height; a 56 px tall view ends up 56 px below
                // its resting place.
                animateTranslation(((V) view), view.getHeight(), false, true);
            }
        }
    }

    /**
     * Animate the translation Y of the view.
     *
     * @param view      Bottom navigation view.
     * @param translation     the translation value.
     * @param forced          force the animation start.
     * @param withAnimation   animate should use Animation or not.
     */
    public final void animateTranslation(V view, int translation, boolean forced, boolean withAnimation) {
        // A forced call moves the view even while enabled is false.
        if (!enabled && !forced) {
            return;
        }

        if (this.animator == null) {
            // The first call sets up the animator: a duration of 300 ms, or 0 to jump at once,
            // plus the update listener and the interpolator.
            this.animator = ViewCompat.animate(view);
            ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = this.animator;
            viewPropertyAnimatorCompat.setDuration(withAnimation ? 300 : 0);
            viewPropertyAnimatorCompat.setUpdateListener(new BehaviorAnimatorListener(this));
            viewPropertyAnimatorCompat.setInterpolator(INTERPOLATOR);
        } else {
            this.animator.setDuration(withAnimation ? 300 : 0);
            // Cancelling first makes the new target replace a running animation, and the view
            // continues from wherever it currently is.
            this.animator.cancel();
        }

        ViewPropertyAnimatorCompat viewPropertyAnimatorCompat = this.animator;
        viewPropertyAnimatorCompat.translationY(translation);
        viewPropertyAnimatorCompat.start();
    }

    /**
     * Tab Layout used by the bottom navigation
     */
    public TabLayout tabLayout;
    /**
     * Resource id of a TabLayout inside the child, read from the layout attribute. -1 means the
     * attribute was not set.
     */
    public int tabLayoutId;
    /**
     * -1 marks that no snackbar height has been recorded yet.
     */
    public int snackbarHeight = -1;
    /**
     * Gates scroll-driven showing and hiding. animateTranslation can override it with forced.
     */
    public boolean enabled = true;

    public AHBottomNavigationBehavior() {
        super();
    }

    public AHBottomNavigationBehavior(boolean enabled) {
        super();
        this.enabled = enabled;
    }

    /**
     * Behavior for the view that will use the view's methods on scroll
     *
     * @param context context
     * @param attrs   attributes
     */
    public AHBottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AHBottomNavigationBehavior);
        // When the attribute is absent, the id stays -1 and onLayoutChild skips the lookup.
        tabLayoutId = a.getResourceId(R.styleable.AHBottomNavigationBehavior_tabLayoutId, -1);
        a.recycle();
    }

    @Override
    public final void onScrolledY() {

    }

    @Override
    public final void onFling() {

    }

    @Override
    public final void onScrolledDelta() {

    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       V child,
                                       View directTargetChild,
                                       View target,
                                       int nestedScrollAxes) {
        // Vertical scrolls are accepted without asking the superclass.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, V parent, View child) {
        // Returning true registers a snackbar as a dependency; every other view returns false.
        if (child instanceof Snackbar.SnackbarLayout) {
            if (child instanceof Snackbar.SnackbarLayout) {
                final Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout)child;
                // The height is captured only for the first snackbar seen, and later snackbars
                // keep that value.
                if (this.snackbarHeight == -1) {
                    this.snackbarHeight = snackbarLayout.getHeight();
                }
                // Visible height of the navigation: with a height of 56 and translation 0 the
                // margin is 56; fully hidden (translation 56) it is 0, so the snackbar sits
                // directly above whatever part is showing.
                int childMarginBottom = (int)(parent.getMeasuredHeight() - parent.getTranslationY());
                if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    marginParams.setMargins(marginParams.leftMargin,marginParams.topMargin,marginParams.rightMargin,childMarginBottom);
                    child.requestLayout();
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (tabLayout == null && tabLayoutId != -1) {
            // The lookup runs lazily on layout until a TabLayout is found. An id of 0 leaves the
            // field null.
            tabLayout = tabLayoutId == 0 ? null : ((TabLayout) child.findViewById(tabLayoutId));
        }
        // Returning false lets CoordinatorLayout lay the child out normally.
        return false;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, V child, View dependency) {
        // False reports that the child's size and position were not changed here.
        return false;
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout parent, V child, View dependency) {
    }

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               V child,
                               View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Negative consumed scroll shows the view and positive hides it. Zero, as in a purely
        // horizontal scroll, leaves it as it is.
        if (dyConsumed < 0) {
            handleScrollDirection(-1, child);
        } else if (dyConsumed > 0) {
            handleScrollDirection(1, child);
        }
    }
}
