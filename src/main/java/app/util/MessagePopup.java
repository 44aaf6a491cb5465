/*
 * When run, shows an icon and a message in a window added over the given activity. It inflates the
 * layout into a new PopupHost container and settles gravity and size between the view's layout
 * params and the window params. It then sets the window flags, fills in the icon and text,
 * attaches a click listener and adds the container to the window manager. Once shown, the host
 * itself is posted on PopupHost.handler to run after the duration.
 */
package app.util;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.popup.PopupClickListener;
import app.popup.PopupHost;

import com.youth.banner.R;

public final class MessagePopup implements Runnable {

public final Activity activity;
/**
 * Copied into host.duration. The scheduling below treats 0 as no timer and raises a negative value
 * to 0.
 */
public final int duration = 1500;
public final int iconRes;
public final String message;
@Override
public final void run() {
    PopupHost host = new PopupHost(this.activity);
    View newView = LayoutInflater.from(host.context).inflate(2131558689, host.container, false);
    if (host.container.getChildCount() > 0) {
        host.container.removeAllViews();
    }
    host.container.addView(newView);
    ViewGroup.LayoutParams lp = newView.getLayoutParams();
    if (lp instanceof ViewGroup.MarginLayoutParams) {
        ((ViewGroup.MarginLayoutParams) lp).topMargin = 0;
        ((ViewGroup.MarginLayoutParams) lp).bottomMargin = 0;
        ((ViewGroup.MarginLayoutParams) lp).leftMargin = 0;
        ((ViewGroup.MarginLayoutParams) lp).rightMargin = 0;
    }
    WindowManager.LayoutParams wlp = host.layoutParams;
    // A window gravity of 0 counts as unset. It then takes the view's layout gravity, where -1
    // means none (also the default for both layout param types), and falls back to CENTER.
    if (wlp.gravity == 0) {
        int gravity = -1;
        if (lp instanceof FrameLayout.LayoutParams) {
            gravity = ((FrameLayout.LayoutParams) lp).gravity;
        } else if (lp instanceof LinearLayout.LayoutParams) {
            gravity = ((LinearLayout.LayoutParams) lp).gravity;
        }
        if (gravity != -1) {
            wlp.gravity = gravity;
        }
        if (wlp.gravity == 0) {
            wlp.gravity = Gravity.CENTER;
        }
    }
    if (lp != null) {
        // An explicit window width or height makes the view take the window's size. Only when both
        // are WRAP_CONTENT does the window take the view's size.
        if (wlp.width != ViewGroup.LayoutParams.WRAP_CONTENT || wlp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            lp.width = wlp.width;
            lp.height = wlp.height;
        } else {
            wlp.width = lp.width;
            wlp.height = lp.height;
        }
    }
    host.prepare();
    host.duration = duration;
    if (host.shown) {
        if (host.duration != 0) {
            PopupHost.handler.removeCallbacks(host);
            // The host is both the Runnable and the token. removeCallbacks first leaves only one
            // pending post, timed at uptime plus the duration.
            PopupHost.handler.postAtTime(host, host, SystemClock.uptimeMillis() + (host.duration < 0L ? 0 : host.duration));
        }
    }
    {
        WindowManager.LayoutParams windowParams = host.layoutParams;
        // NOT_FOCUSABLE leaves key focus with the activity, and NOT_TOUCH_MODAL lets touches
        // outside the window reach the views behind it.
        windowParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }
    host.prepare();

    {
        host.prepare();
        Drawable drawable = host.context.getDrawable(iconRes);
        ((ImageView) host.container.findViewById(R.id.icon)).setImageDrawable(drawable);
        ((TextView) host.container.findViewById(com.ironsource.sdk.mediation.R.id.message)).setText(message);
    }
    final PopupHost.PopupTextBinder contentBin = new PopupHost.PopupTextBinder<TextView>() {};
    {
        View content = host.container.findViewById(com.ironsource.sdk.mediation.R.id.message);
        // NOT_TOUCHABLE must be off for the message view's click listener to receive touches.
        host.layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        host.prepare();
        content.setClickable(true);
        content.setOnClickListener(new PopupClickListener(host, contentBin));
    }
    if (host.container.getChildCount() == 0 || host.layoutParams == null) {
        throw new IllegalArgumentException("WindowParams and view cannot be empty");
    }
    if (!host.shown) {
        // A finishing or destroyed activity gets no window, and nothing is scheduled.
        if (host.context instanceof Activity && (((Activity) host.context).isFinishing()
                || ((Activity) host.context).isDestroyed())) {
            return;
        }
        try {
            // A container still attached is detached first, since WindowManager.addView rejects a
            // view that is already added.
            if (host.container.getParent() != null) {
                host.windowManager.removeViewImmediate(host.container);
            }
            host.windowManager.addView(host.container, host.layoutParams);
            host.shown = true;
            if (host.duration != 0) {
                PopupHost.handler.removeCallbacks(host);
                PopupHost.handler.postAtTime(host, host, SystemClock.uptimeMillis() + (host.duration < 0 ? 0 : host.duration));
            }
            if (host.shownCallback != null) {
                host.shownCallback.onShown();
            }
        } catch (NullPointerException e) {
            // Window failures are only printed. If addView is what fails, shown stays false and no
            // timer or callback runs.
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    } else {
        host.prepare();
    }
}
public MessagePopup(Activity context, int iconRes, String msg) {
    this.activity = context;
    this.iconRes = iconRes;
    this.message = msg;
}
}
