/*
 * Returning true consumes every touch, so the view it is set on passes no touches on.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

import com.game.coloringbook.PlayArea;

public final class TouchBlocker implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
