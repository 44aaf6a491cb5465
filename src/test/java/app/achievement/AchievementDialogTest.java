/*
 * Drives the achievement pop-up on a fully set up Launcher. It seeds one reached days achievement,
 * shows the dialog and taps its body. It then checks that the dialog closes with one dismiss
 * callback and that the progress summary opens on tab 1. Finally, it checks that backing out of
 * the summary drops the summary's EventBus subscription.
 */
package app.achievement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.Launcher;
import com.game.coloringbook.orm.Achievement;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.data.ArtCleaner;
import app.util.UserPrefs;

@RunWith(AppTestRunner.class)
public class AchievementDialogTest {
    @Test
    public void aReachedAchievementPopsUpAndItsClaimOpensTheSummaryOnItsTab() {
        // Emptying the box first leaves the seeded achievement as the only row, so the dialog has
        // nothing else to pick.
        ArtCleaner.store.boxFor(Achievement.class).removeAll();
        Achievement day = new Achievement();
        day.setAid(12);
        day.setType(1);
        day.setTarget(1);
        day.setRewardType(2);
        day.setRewardQuantity(20);
        ArtCleaner.save(Achievement.class, day);
        // commit() writes synchronously, so the value is in place before the Launcher is built on
        // the next line.
        UserPrefs.prefs.edit().putString("return:app:days", "20261216").commit();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        // as Launcher's message 10002 opens it
        AchievementDialog dialog = new AchievementDialog(launcher, launcher.getSupportFragmentManager());
        // A one-element array lets the lambda count calls, because a captured local must be
        // effectively final.
        int[] closed = {0};
        dialog.dismissListener = (what, flag) -> closed[0]++;
        dialog.show();
        dialog.container.performClick();
        // Idling the main looper runs the posted dismiss and the fragment transaction that adds
        // the summary before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, closed[0]);
        // The summary is added under an empty tag, so that is the tag used to find it.
        ProgressSummaryDialog summary = (ProgressSummaryDialog) launcher.getSupportFragmentManager().findFragmentByTag("");
        assertEquals(1, summary.currentTab);
        // the back key closes the summary and its EventBus registration
        summary.requireDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EventBus.getDefault().isRegistered(summary));
        // a live Launcher would keep answering the EventBus in later tests
        controller.pause().stop().destroy();
    }
}
