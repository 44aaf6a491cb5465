/*
 * A horizontal, non-reversed linear layout manager whose smooth scrolls run through SpeedScroller,
 * which sets the scroll speed.
 */
package com.game.coloringbook.animator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public SmoothScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,int position){
        // Negative targets, such as -1, start no scroll.
        if(position<0)
            return;

        SpeedScroller smoothScroller = new SpeedScroller(recyclerView.getContext());
        // The scroller is built for each call, so each smooth scroll starts fresh toward its
        // target.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
