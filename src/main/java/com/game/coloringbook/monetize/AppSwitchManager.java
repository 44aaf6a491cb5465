/*
 * Receives activity lifecycle callbacks and, when a play-area screen that was started before comes
 * back while ads are enabled and allowed and the launcher setting is 1, shows a loading dialog
 * over it. When ads cannot be shown, it asks AdController to load an interstitial instead. The
 * shared instance keeps the latest started or resumed activity and a map of class names that are
 * started but not yet destroyed. onActivityStarted checks that map before adding the current name,
 * so the first start of a screen never shows the dialog.
 */
package com.game.coloringbook.monetize;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LifecycleObserver;

import ad.AdController;
import ad.DialogDismissListener;

import com.game.coloringbook.item.AppConfig;

import java.util.HashMap;

import app.state.AdState;

import app.dialog2.LoadingDialog;

import config.AdConfig;

public class AppSwitchManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public static final AppSwitchManager INSTANCE = new AppSwitchManager();
    /**
     * Keys are activity local class names, added at the end of each start and removed on destroy.
     * The values are always true, so only whether a key is present matters.
     */
    public HashMap<String, Boolean> activityStates = new HashMap<>();
    public Activity activity;
    /**
     * Set from outside. While it is null the dialog branch cannot run, and every start takes the
     * interstitial branch.
     */
    public Application application;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.activity = activity;
        try {
            // A play screen that was already started before comes back to the foreground
            if (AdState.isAdEnabled && (application != null && AdController.canShowAds(application)) && activity.toString().contains("PlayArea")
                    && AppConfig.getIns().getLauncher() == 1 && activityStates.containsKey(activity.getLocalClassName())) {
                // A finishing or destroyed activity cannot host the dialog, so the method returns
                // here and that activity's name is not recorded either.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    LoadingDialog loadingDialog = new LoadingDialog(this.activity, AppConfig.getIns().getTsSwitch());
                    loadingDialog.setOnDismissListener(new DialogDismissListener(this, 0));
                    loadingDialog.show();
                } else {
                    return;
                }
            } else if (!(application != null && AdController.canShowAds(application))) {
                if (!(application != null && AdController.canShowAds(application)))
                    AdController.loadInterstitial(this.activity, null, AdConfig.defaultConfig);
            }
        } catch (Exception e) {
            // Exceptions from the ad and config calls are printed and swallowed, so the name below
            // is still recorded.
            e.printStackTrace();
        }

        // Added after the check. The first start of PlayArea finds no key and shows nothing; a
        // later start finds the key this line left.
        activityStates.put(activity.getLocalClassName(), true);
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        this.activity = null;
        // With the key removed, the next start of that class counts as a first start again.
        activityStates.remove(activity.getLocalClassName());
    }


}
