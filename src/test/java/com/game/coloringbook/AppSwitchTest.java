/*
 * Robolectric test that bringing the painting screen back to the front shows a LoadingDialog and
 * then an interstitial. LauncherTest starts the launcher, and tearDown undoes it after each test.
 */
package com.game.coloringbook;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ad.AdController;
import app.dialog2.LoadingDialog;

@RunWith(AppTestRunner.class)
public class AppSwitchTest {
    final LauncherTest host = new LauncherTest();

    @After
    public void tearDown() {
        host.tearDown();
    }

    @Test
    public void paintingBackInFrontShowsLoadingThenAnInterstitial() throws Exception {
        Launcher launcher = host.start();
        ActivityController<PlayArea> area = Robolectric.buildActivity(PlayArea.class,
                new Intent(launcher, PlayArea.class).putExtra("itemId", "p1001")).setup();
        LauncherTest.settle();
        // Opening the painting for item p1001 the first time shows no loading dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        long before = System.currentTimeMillis();
        // Stopping and starting the activity again stands for leaving the app and coming back.
        area.pause().stop().start();
        LoadingDialog loading = (LoadingDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        LauncherTest.settle();
        assertFalse(loading.isShowing());
        // Once the looper settles, the loading dialog is closed and the ad shown time is no
        // earlier than the switch.
        assertTrue(AdController.lastShownTime >= before);
        area.pause().stop().destroy();
    }
}
