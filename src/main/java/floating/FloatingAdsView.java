/*
 * Overlay view for the remove-ads countdown. The constructor fetches the WindowManager; init
 * inflates the layout into this view, records screen size and margins in pixels, and prepares
 * window parameters anchored at the top-left. Until init runs, countdownView is null and
 * setCountDownTime does nothing. startFloating makes the view bob up and down indefinitely.
 */
package floating;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.game.coloringbook.R;

/**
 * The remove-ads overlay: a small window over the launcher that shows the offer's countdown.
 * x and y keep its position for the next overlay.
 */
public class FloatingAdsView extends FrameLayout {
    /**
     * Static, so the position outlives any single overlay instance.
     */
    public static int x;
    public static int y;
    public View contentView;
    public TextView countdownView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public int screenWidth;
    public int screenHeight;
    public int edgeMargin;
    public int bottomMargin;

    public FloatingAdsView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void init() {
        // With attachToRoot true, inflate returns the root, so contentView is this FrameLayout;
        // the countdown is then found among the inflated children.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.floating_ads_view, this, true);
        countdownView = contentView.findViewById(R.id.floating_countdown);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // Converted to pixels: at density 3 the edge margin is 288 px and the bottom margin 192
        // px.
        edgeMargin = (int) (96 * metrics.density);
        bottomMargin = (int) (64 * metrics.density);
        // FLAG_NOT_FOCUSABLE lets key input reach the window underneath, and TRANSLUCENT allows
        // the overlay's transparent pixels to show through.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // With TOP|START gravity, the params' x and y are offsets from the top-left corner of the
        // screen.
        layoutParams.gravity = Gravity.TOP | Gravity.START;
    }

    /** Bobs the overlay up and down so that it catches the eye. */
    public void startFloating() {
        // Moves up by 8dp and back each cycle; at density 2 that is a 16 px rise over 1.5 s,
        // repeated without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, -8 * getResources().getDisplayMetrics().density, 0f);
        animator.setDuration(1500L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void setCountDownTime(String time) {
        if (countdownView != null) {
            countdownView.setText(time);
        }
    }
}
