package com.game.coloringbook.tmbottomnavigation;

import android.view.View;

import n0.u0_2;

/**
 * Listener attached to the behavior's animator; it keeps the behavior reference and does no other
 * work.
 */
public final class BehaviorAnimatorListener implements u0_2 {

    public final AHBottomNavigationBehavior behavior;

    public BehaviorAnimatorListener(AHBottomNavigationBehavior behaviour) {

        behavior = behaviour;

    }

    @Override
    public final void a(View view) {

        // Only a null check on the behavior
        behavior.getClass();

    }

}
