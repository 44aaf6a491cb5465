/*
 * Linear layout manager whose canScrollVertically is always false; horizontal scrolling keeps
 * LinearLayoutManager's default behavior.
 */
package adapter;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NoScrollLayoutManager extends LinearLayoutManager {
    public NoScrollLayoutManager(Activity activity) {
        super(activity);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
