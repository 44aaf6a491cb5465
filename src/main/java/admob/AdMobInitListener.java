/*
 * Sets a static flag once the AdMob SDK reports that its initialization is done.
 */
package admob;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Notes that the AdMob SDK has finished starting.
 */
public final class AdMobInitListener implements OnInitializationCompleteListener {
    /**
     * Stays false until the callback runs; nothing here resets it.
     */
    public static boolean initialized;

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        initialized = true;
    }
}
