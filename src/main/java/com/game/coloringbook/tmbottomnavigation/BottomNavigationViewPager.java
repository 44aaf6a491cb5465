/*
 * ViewPager whose swipe paging is off by default. Both touch paths hand events to ViewPager only
 * while pagingEnabled is true; otherwise they report the events as unhandled, so swiping never
 * changes the page.
 */
package com.game.coloringbook.tmbottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * This class allows disabling the swipe/slide paging.
 */

public class BottomNavigationViewPager extends ViewPager {

    /**
     * Starts false, so a freshly inflated pager ignores swipes until setPagingEnabled(true) is
     * called.
     */
    public boolean pagingEnabled = false;

    public BottomNavigationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent mEvent) {
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(mEvent);
        }

        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent mEvent) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(mEvent);
        }

        return false;
    }
}
