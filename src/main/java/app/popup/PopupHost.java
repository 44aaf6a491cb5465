package app.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * One popup window over an activity: its container view, window parameters and auto-dismiss
 * time. run() dismisses it.
 */
public final class PopupHost implements Runnable {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public final Context context;
    public final WindowManager windowManager;
    public final FrameLayout container;
    public final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
    public long duration;
    public boolean shown;
    public ShownCallback shownCallback;

    public PopupHost(Activity activity) {
        context = activity;
        windowManager = activity.getWindowManager();
        container = new FrameLayout(activity);
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
    }

    /** Applies changed window parameters to a popup that is shown. */
    public void prepare() {
        if (shown) {
            windowManager.updateViewLayout(container, layoutParams);
        }
    }

    @Override
    public void run() {
        handler.removeCallbacks(this);
        if (shown) {
            shown = false;
            windowManager.removeViewImmediate(container);
        }
    }

    public interface ShownCallback {
        void onShown();
    }

    /** Click handling of a view in the popup; by default a click closes the popup. */
    public interface PopupTextBinder<V extends View> {
        default void onClick(PopupHost host, V view) {
            host.run();
        }
    }
}
