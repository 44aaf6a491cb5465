/*
 * Update listener attached to the navigation animator. On each animation frame it only touches its
 * behavior reference and does nothing to the view.
 */
package com.game.coloringbook.tmbottomnavigation;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class BehaviorAnimatorListener implements ViewPropertyAnimatorUpdateListener {

    public final AHBottomNavigationBehavior behavior;

    public BehaviorAnimatorListener(AHBottomNavigationBehavior behaviour) {

        behavior = behaviour;

    }

    @Override
    public final void onAnimationUpdate(View view) {

        // Only a null check on the behavior
        behavior.getClass();

    }

}
