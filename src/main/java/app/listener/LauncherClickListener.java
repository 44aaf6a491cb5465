/*
 * Opens the remove-ads dialog when a launcher view is tapped. The dialog receives the launcher's
 * removeAdsTimer, and each tap builds a new dialog.
 */
package app.listener;

import android.view.View;

import ad.AdsRemoveDialog;
import com.game.coloringbook.Launcher;

public final class LauncherClickListener implements View.OnClickListener {
    public final Launcher launcher;

    public LauncherClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View view) {
        Launcher launcher = this.launcher;
        launcher.getClass();
        new AdsRemoveDialog(launcher, launcher.removeAdsTimer).show();
    }
}
