/*
 * Checks the dialogs PlayArea opens, using a PlayAreaTest instance to open picture p1001, pick
 * colours and tap regions. Back with some progress asks to confirm. Back near the end reports how
 * much is left. The settings dialog changes the selected palette, the paint view's shading and the
 * auto switch. press() sends raw touch events and then runs 200 ms of looper time.
 */
package com.game.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.ExitGameDialog;
import app.dialog2.PercentDialog;
import app.dialog2.SettingsDialog;
import app.palette.PaletteManager;

@RunWith(AppTestRunner.class)
public class PlayAreaDialogsTest {
    /**
     * The painting helpers are instance methods, so a PlayAreaTest object is kept for them.
     */
    final PlayAreaTest painting = new PlayAreaTest();

    /** A press and release on a button that AdActions binds. */
    static void press(View view) {
        // Down and up at the same time and point (0, 0); the following 200 ms of looper time lets
        // the work they post run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    @Test
    public void backWithProgressAsksAndItsExitLeaves() {
        PlayArea area = painting.open();
        // Blue on region 0, which is a blue region, fills one region, so leaving asks for
        // confirmation.
        painting.pick(area, PlayAreaTest.COLORS[1]);
        painting.tap(area, 0);
        area.findViewById(R.id.play_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ExitGameDialog);
        // The start button closes the dialog and keeps the player on the picture.
        press(dialog.findViewById(R.id.startButton));
        assertFalse(dialog.isShowing());
        assertFalse(area.isFinishing());

        // A second back, answered with the back button, finishes the activity.
        area.findViewById(R.id.play_back).performClick();
        press(ShadowDialog.getLatestDialog().findViewById(R.id.backButton));
        assertTrue(area.isFinishing());
    }

    @Test
    public void backNearTheEndAsksWithWhatIsLeft() throws Exception {
        PlayArea area = painting.open();
        // every region but the one green region: 5 of 6, 83 %
        for (int color = 0; color < 3; color++) {
            painting.fill(area, color);
        }
        // Fills can leave reward dialogs open; all are closed so the latest dialog after back is
        // the one under test.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            shown.dismiss();
        }
        area.findViewById(R.id.play_back).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PercentDialog);
        // 83 % filled leaves 17 %, the figure the text must contain.
        assertTrue(((TextView) dialog.findViewById(R.id.description)).getText().toString().contains("17%"));
        press(dialog.findViewById(R.id.backButton));
        assertTrue(area.isFinishing());
    }

    @Test
    public void settingsReachThePaintView() throws Exception {
        PlayArea area = painting.open();
        // The old shading object is kept so the test can check it is replaced after settings
        // close.
        Object shading = area.paintView.shading;
        area.findViewById(R.id.play_settings).performClick();
        SettingsDialog dialog = (SettingsDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.game_settings_auto_switch).performClick();
        // The assert below expects this second entry to make PaletteManager's second colour set
        // the selected one.
        dialog.container.getChildAt(1).performClick();
        dialog.findViewById(R.id.game_settings_close).performClick();
        assertEquals(PaletteManager.getInstance().colors.get(1).firstColor, PaletteManager.getSelectedColor(area).firstColor);
        assertNotSame(shading, area.paintView.shading);

        // With the auto switch off, a finished colour stays picked.
        painting.pick(area, PlayAreaTest.COLORS[0]);
        // Region 3 is red's only region, so this tap finishes red; with the switch off, red must
        // stay picked.
        painting.tap(area, 3);
        painting.settle(area);
        assertEquals(PlayAreaTest.COLORS[0], area.paintView.getPickColor());
    }
}
