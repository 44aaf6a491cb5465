package app.listener;

import com.game.coloringbook.Launcher;

import adpool.AdCallback;

public final class LauncherCallback extends AdCallback {

    public final Launcher launcher;

    public LauncherCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onAdLoaded(String s) {
        // Marks the splash ad loaded when the ad reports ready.
        launcher.splashAdLoaded = true;
    }
}
