package adpool;

import android.app.Activity;

/**
 * One load request for the pool handler: who asks, who hears the result and the ad unit.
 */
public final class PoolRequest {
    public final Activity activity;
    public final AdCallback callback;
    public final String placement;

    public PoolRequest(Activity activity, AdCallback callback, String placement) {
        this.activity = activity;
        this.callback = callback;
        this.placement = placement;
    }
}
