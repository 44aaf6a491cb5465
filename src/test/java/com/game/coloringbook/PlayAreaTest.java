/*
 * Opens picture p1001 in PlayArea and paints it: colours are picked through the adapter's view
 * holders, and regions are tapped by mapping picture coordinates into view coordinates with the
 * paint view's fitMatrix. fill() paints every region of one colour and closes the reward dialog,
 * and settle() runs looper time. The tests cover saved and reopened progress, finished colours
 * moving last, hints, completion, the daily quest through a Launcher, and the halfway reward.
 * PlayAreaDialogsTest reuses these helpers.
 */
package com.game.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.game.coloringbook.orm.MyArt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import adapter.ColorPickAdapter;
import app.data.ArtRepository;
import app.dialog2.ProgressRewardDialog;
import app.quests.QuestsDialog;
import app.util.UserPrefs;
import model.ColorPickDefs.ColorItem;

@RunWith(AppTestRunner.class)
public class PlayAreaTest {
    // Picture p1001: colour 1 red (region 4), 2 blue (1, 5), 3 yellow (3, 6), 4 green (2).
    static final String[] COLORS = {"#E53935", "#1E88E5", "#FDD835", "#43A047"};
    /**
     * One point inside each region, index 0 to 5, in picture coordinates.
     */
    static final float[][] SPOTS = {{20, 20}, {20, 280}, {245, 55}, {70, 120}, {100, 150}, {170, 200}};
    /**
     * Colour number (1-based) of each region. For example NUMBER[3] = 1 makes region 4 red, and
     * NUMBER[0] = NUMBER[4] = 2 makes regions 1 and 5 blue.
     */
    static final int[] NUMBER = {2, 4, 3, 1, 2, 3};

    PlayArea open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayArea.class).putExtra("itemId", "p1001");
        PlayArea area = Robolectric.buildActivity(PlayArea.class, intent).setup().get();
        // Runs only the tasks due now; the clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
        return area;
    }

    /**
     * The adapter's holders are keyed by hex colour, so a colour absent from the palette fails
     * here.
     */
    void pick(PlayArea area, String color) {
        ((ColorPickAdapter.ColorPickViewHolder) area.colorAdapter.holders.get(color)).itemView.performClick();
    }

    /** Taps region i (0-based) of the picture. */
    void tap(PlayArea area, int i) {
        // Touches are sent to the paint view itself, so only a down and up pair reaches it.
        View view = area.paintView;
        // The copy matters because mapPoints writes in place; mapping SPOTS directly would move
        // the point for every later tap.
        float[] p = SPOTS[i].clone();
        area.paintView.fitMatrix(view.getWidth(), view.getHeight()).mapPoints(p);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p[0], p[1], 0));
    }

    /** Fills every region of the colour (0-based), past the reward dialog. */
    void fill(PlayArea area, int color) throws InterruptedException {
        // Taps each region whose number is color + 1. For color 2 (yellow) those are regions 2 and
        // 5.
        pick(area, COLORS[color]);
        for (int i = 0; i < 6; i++) {
            if (NUMBER[i] == color + 1) {
                tap(area, i);
            }
        }
        if (ShadowDialog.getLatestDialog() instanceof ProgressRewardDialog) {
            ShadowDialog.getLatestDialog().dismiss();
        }
        settle(area);
    }

    /**
     * 20 rounds of a 20 ms real sleep and 400 ms of looper time, 8 s of looper time in all.
     */
    void settle(PlayArea area) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        }
    }

    @Test
    public void openShowsThePaletteAndTapFillsAndSavesProgress() {
        PlayArea area = open();
        // p1001 has four colours, and opening it records the item as loaded.
        assertEquals(4, area.colorAdapter.getItemCount());
        assertEquals("loaded_data", ArtRepository.findByItemId("p1001").getStatus());
        pick(area, COLORS[1]);
        assertEquals(COLORS[1], area.paintView.getPickColor());
        // Region 3 is red, so tapping it with blue fills nothing; only region 0 ends up in the
        // filled ids.
        tap(area, 3);
        tap(area, 0);
        assertEquals("1", area.paintView.getFilledIds());
        MyArt art = ArtRepository.findByItemId("p1001");
        assertEquals("inprogress", art.getStatus());
        assertEquals("1", art.getFilledIds());
        // One of six regions is 16.67 %, stored as 16; the progress bar counts filled regions.
        assertEquals(16, art.getPercent());
        assertEquals(1, area.progressBar.getProgress());

        // A second PlayArea for the same item restores the filled regions and the picked colour
        // from storage.
        PlayArea reopened = open();
        assertEquals("1", reopened.paintView.getFilledIds());
        assertEquals(COLORS[1], reopened.paintView.getPickColor());
    }

    @Test
    public void finishedColourGoesLastAndTheLastFillStartsCompleted() throws Exception {
        // the progress hint is given once ever: not yet
        UserPrefs.prefs.edit().remove("sp:prg:hint").commit();
        PlayArea area = open();
        int hints = ArtRepository.getUserProperty().getHint();
        pick(area, COLORS[1]);
        tap(area, 0);
        // Regions 0 and 4 finish blue, so blue moves to the last palette slot and is no longer the
        // picked colour.
        tap(area, 4);
        settle(area);
        ColorItem last = (ColorItem) area.colorAdapter.items.get(3);
        assertEquals(COLORS[1], last.hexColor);
        assertTrue(last.finished);
        assertFalse(COLORS[1].equals(area.paintView.getPickColor()));
        // 2 of 6 regions passed 20 %: one hint is given, once.
        assertEquals(View.GONE, area.progressHintView.getVisibility());
        assertEquals(hints + 1, ArtRepository.getUserProperty().getHint());
        // Fills the other three colours to finish the picture, which must start the Completed
        // screen with the item id.
        for (int color = 0; color < 4; color++) {
            if (color != 1) {
                fill(area, color);
            }
        }
        assertEquals("completed", ArtRepository.findByItemId("p1001").getStatus());
        Intent started = shadowOf(area).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.game.coloringbook.Completed", started.getComponent().getClassName());
        assertEquals("p1001", started.getStringExtra("itemId"));
    }

    @Test
    public void aFinishedPictureCountsForTheDailyQuestThroughASameDayClockChange() throws Exception {
        // PlayArea opens first, so Launcher's app-switch watch does not keep it as started
        PlayArea area = open();
        // The launcher stays alive through the fills so it can receive the clock-change broadcast.
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        LauncherTest.settle();
        for (int color = 0; color < 4; color++) {
            fill(area, color);
        }
        // A clock change on the same day must not drop the finished picture from today's quest.
        launcher.get().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        LauncherTest.settle();
        launcher.get().findViewById(R.id.tv_daily_task).performClick();
        LauncherTest.settle();
        View row = ((QuestsDialog) ShadowDialog.getLatestDialog()).recyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1/1", ((TextView) row.findViewById(R.id.quest_progress_text)).getText().toString());
        int diamonds = ArtRepository.getUserProperty().getDiamond();
        row.findViewById(R.id.quest_claim).performClick();
        // Claiming the quest adds 10 diamonds, and the launcher is destroyed here because this
        // class has no tearDown.
        assertEquals(diamonds + 10, ArtRepository.getUserProperty().getDiamond());
        launcher.pause().stop().destroy();
    }

    @Test
    public void halfwayOpensTheRewardDialogAndHintSpendsOne() throws Exception {
        PlayArea area = open();
        // Two extra hints make sure the hint button has one to spend.
        ArtRepository.addHints(2);
        int hints = ArtRepository.getUserProperty().getHint();
        pick(area, COLORS[2]);
        area.findViewById(R.id.hint_button).performClick();
        // With yellow picked, the hint points at a yellow region.
        assertEquals(3, area.paintView.hintRegion.number);
        assertEquals(hints - 1, ArtRepository.getUserProperty().getHint());
        assertEquals(String.valueOf(hints - 1), area.hintCountText.getText().toString());
        tap(area, 2);
        tap(area, 5);
        pick(area, COLORS[0]);
        // Yellow's two regions plus red's one make 3 of 6, 50 %, which opens the reward dialog.
        tap(area, 3);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressRewardDialog);
        assertEquals(View.INVISIBLE, area.progressRewardView.getVisibility());
        // Declining the video still gives 3 hints, after the reward animation.
        int before = ArtRepository.getUserProperty().getHint();
        // Declining the video still adds 3 hints once settle() has run the reward animation.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        settle(area);
        assertEquals(before + 3, ArtRepository.getUserProperty().getHint());
    }
}
