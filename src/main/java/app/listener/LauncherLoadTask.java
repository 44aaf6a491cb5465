/*
 * Shows the already loaded interstitial for the launch ad id. App data setup then continues
 * through launcher.initAppData, whether the ad is dismissed or fails to show.
 */
package app.listener;

import com.game.coloringbook.Launcher;

import adpool.AdCallback;
import config.AdConfig;
import ad.AdController;

public final class LauncherLoadTask implements Runnable {
    public final Launcher launcher;

    public LauncherLoadTask(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        // The ad id is read from AdConfig when the task runs, not when it is constructed.
        String id = AdConfig.launchAdId;

        AdController.showLoadedInterstitial(launcher, new AdCallback() {
            @Override
            public void onAdDismissed(String message) {
                launcher.initAppData();
            }

            @Override
            public void onAdFailed(int code, String message) {
                launcher.initAppData();
            }
        }, id);
    }
}
