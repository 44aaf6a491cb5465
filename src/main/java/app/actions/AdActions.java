package app.actions;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Binds a touch handler to a view: the view shows pressed while touched, and a release inside it
 * tells the callback.
 */
public final class AdActions implements View.OnTouchListener {
    public View view;
    public AdActionCallback callback;

    public interface AdActionCallback {
        default void onClose() {
        }

        /** A region was painted on PlayArea's picture. */
        default void onPaintFinished() {
        }

        /** The result of a reward dialog (ProgressRewardDialog). */
        default void onResult(int result, boolean success) {
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bind(View view, AdActionCallback callback) {
        this.view = view;
        this.callback = callback;
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                boolean inside = event.getX() >= 0 && event.getY() >= 0 && event.getX() <= v.getWidth() && event.getY() <= v.getHeight();
                if (inside && callback != null) {
                    callback.onClose();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                v.setPressed(false);
                return true;
            default:
                return true;
        }
    }
}
