/*
 * Holds the string and drawable resource ids of one bottom-navigation tab and resolves them
 * against the Context passed in on each call, so the item itself keeps no Context.
 */
package navigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * One tab of the bottom navigation: its title and icon resources.
 */
public final class BottomNavigationItem {
    public final int titleRes;
    public final int drawableRes;

    public BottomNavigationItem(int titleRes, int drawableRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    /**
     * ContextCompat resolves the drawable with the given context's theme.
     */
    public Drawable getDrawable(Context context) {
        return ContextCompat.getDrawable(context, drawableRes);
    }
}
