/*
 * Robolectric tests for the dialog that opens when a saved picture is tapped in the Mine tab of
 * Launcher. Each test first stores picture p1002 in ArtRepository with a given status. It also
 * writes a preview PNG and copies in the picture's data.json. It then starts Launcher through a
 * LauncherTest host, moves the pager to the Mine page and taps the first row. From there the tests
 * press the dialog's buttons and check the repository, the files, started activities and dialogs.
 * Destructive actions are confirmed through the MessageDialog they open, and the host is torn down
 * after each test.
 */
package com.game.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.game.coloringbook.item.CommonData;
import com.google.firebase.analytics.FirebaseAnalytics;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import adpool.AdPool;
import app.common.CommonUtils;
import app.data.ArtRepository;
import app.dialog.ArtDialog;
import app.dialog2.MessageDialog;
import app.ui.home.MyArtFragment;
import app.util.MediaSaver;
import app.util.MediaSaverTest;
import app.util.PrefsStore;

@RunWith(AppTestRunner.class)
public class ArtDialogTest {
    /**
     * Shared with the helpers below, and torn down after every test so each test starts its own
     * Launcher.
     */
    final LauncherTest host = new LauncherTest();
    /**
     * Both are set by open(), so tests read them only after calling it.
     */
    Launcher launcher;
    MyArtFragment myArt;

    @After
    public void tearDown() {
        host.tearDown();
    }

    /** Saves picture p1002 with the given status and its files, then taps it in the Mine tab. */
    ArtDialog open(String status) throws Exception {
        // The status picks the dialog's mode: the tests see fromMyArt false for "inprogress" and
        // true for "completed".
        ArtRepository.saveProgress(status, "p1002", "1", "#E53935", "#E53935", 10);
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        File preview = new File(CommonUtils.getPreviewPath(app, "p1002"));
        // Creates the preview's folder first, so opening the FileOutputStream does not fail on a
        // missing directory.
        preview.getParentFile().mkdirs();
        // A solid red 64x64 bitmap is enough to give the dialog a readable preview.
        Bitmap picture = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(preview)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The bundled data.json is copied to the art data path, so the dialog finds the picture's
        // drawing data.
        try (java.io.InputStream in = app.getAssets().open("items/p1002/data.json");
                FileOutputStream out = new FileOutputStream(CommonUtils.getArtDataPath(app, "p1002"))) {
            out.write(in.readAllBytes());
        }
        // Launcher starts only after the data is written, so the Mine list loads the saved row.
        launcher = host.start();
        // Dismisses the dialog shown at start, so getLatestDialog further down returns the dialog
        // this tap opens.
        ShadowDialog.getLatestDialog().dismiss();
        launcher.viewPager.setCurrentItem(2);
        LauncherTest.settle();
        // Only child fragments are searched, and the last MyArtFragment with sourceIndex 0 is
        // kept. If none matches, myArt stays unset and the click below fails.
        for (Fragment fragment : launcher.getSupportFragmentManager().getFragments()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof MyArtFragment && ((MyArtFragment) child).sourceIndex == 0) {
                    myArt = (MyArtFragment) child;
                }
            }
        }
        // The row's view is looked up by its raw numeric id, and the same id is used for the
        // thumbnail in a later test.
        myArt.recyclerView.getChildAt(0).findViewById(2131362233).performClick();
        LauncherTest.settle();
        return (ArtDialog) ShadowDialog.getLatestDialog();
    }

    /** Confirms the MessageDialog that the button opens. */
    void confirm(ArtDialog dialog, int button) throws Exception {
        dialog.findViewById(button).performClick();
        // Idling the main looper lets the MessageDialog show before it is read as the latest
        // dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MessageDialog message = (MessageDialog) ShadowDialog.getLatestDialog();
        // The confirm answer is sent as a down and up touch at (1,1) on titleView, so the view's
        // touch handling runs instead of a plain click.
        View yes = message.titleView;
        long now = SystemClock.uptimeMillis();
        yes.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        yes.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        LauncherTest.settle();
    }

    /**
     * Drains the queue of activities started for a result and skips any that are not PlayArea. It
     * returns null once the queue is empty.
     */
    ShadowActivity.IntentForResult nextPlayArea() {
        ShadowActivity.IntentForResult started = shadowOf(launcher).getNextStartedActivityForResult();
        while (started != null && !PlayArea.class.getName().equals(started.intent.getComponent().getClassName())) {
            started = shadowOf(launcher).getNextStartedActivityForResult();
        }
        return started;
    }

    @Test
    public void continueOpensPlayAreaForTheStartedPicture() throws Exception {
        ArtDialog dialog = open("inprogress");
        assertFalse(dialog.fromMyArt);
        dialog.findViewById(R.id.art_continue).performClick();
        LauncherTest.settle();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult started = nextPlayArea();
        // PlayArea must be started with request code 1111 and the picture's id as the itemId
        // extra.
        assertEquals(1111, started.requestCode);
        assertEquals("p1002", started.intent.getStringExtra("itemId"));
    }

    @Test
    public void aStartedPictureShowsAsSuchAndStaysListedWhenAFinishedOneIsDeleted() throws Exception {
        // p1001 started: 2 of its 6 regions filled, then left
        PlayAreaTest painter = new PlayAreaTest();
        PlayArea area = painter.open();
        painter.fill(area, 1);
        area.finish();
        ArtDialog dialog = open("completed");
        // Two rows are expected: the completed p1002 and the started p1001.
        assertEquals(2, myArt.adapter.getItemCount());
        // its Mine row shows its preview, not the placeholder
        ImageView thumbnail = myArt.recyclerView.getChildAt(1).findViewById(2131362233);
        assertEquals(-1, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        confirm(dialog, R.id.art_delete);
        assertNull(ArtRepository.findByItemId("p1002"));
        assertFalse(new File(CommonUtils.getArtDataPath(dialog.activity, "p1002")).exists());
        assertFalse(new File(CommonUtils.getPreviewPath(dialog.activity, "p1002")).exists());
        // After the confirmed delete, the record, the data file and the preview are all gone, and
        // the Mine list drops from 2 rows to 1.
        assertEquals(1, myArt.adapter.getItemCount());
        assertFalse(dialog.isShowing());
        // Home shows the started picture's percent
        launcher.viewPager.setCurrentItem(0);
        LauncherTest.settle();
        View cell = homeCell(launcher.viewPager, "p1001");
        // With 2 of 6 regions filled, 2/6 is 33.3, and the cell shows "33%".
        assertEquals("33%", ((TextView) cell.findViewById(R.id.tv_progress_cover)).getText().toString());
    }

    /** The cell of the picture in whichever Home grid shows it. */
    static View homeCell(View view, String itemId) {
        if (view.getId() == R.id.recl_category) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View cell = ((ViewGroup) view).getChildAt(i);
                if (itemId.equals(((CommonData) cell.findViewById(R.id.image_cover).getTag()).getItemId())) {
                    return cell;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View cell = homeCell(((ViewGroup) view).getChildAt(i), itemId);
                if (cell != null) {
                    return cell;
                }
            }
        }
        return null;
    }

    @Test
    public void restartResetsTheProgressAndOpensPlayArea() throws Exception {
        ArtDialog dialog = open("inprogress");
        // Confirming restart must both remove the stored progress and start PlayArea for the same
        // picture.
        confirm(dialog, R.id.art_restart);
        assertNull(ArtRepository.findByItemId("p1002"));
        assertEquals("p1002", nextPlayArea().intent.getStringExtra("itemId"));
    }

    @Test
    public void replayWatermarkRemovalAndShareAfterThePermission() throws Exception {
        // Registers the test media provider under the "media" authority, so saving to the gallery
        // has somewhere to write.
        Robolectric.setupContentProvider(MediaSaverTest.MediaProvider.class, "media");
        ArtDialog dialog = open("completed");
        assertTrue(dialog.fromMyArt);
        // The finished picture replays in the dialog.
        assertTrue(dialog.paintView.playback != null);
        // A watched video removes the watermark, for this picture from now on.
        AdPool.getInstance().loadRewarded(launcher);
        LauncherTest.settle();
        dialog.findViewById(R.id.art_watermark).performClick();
        LauncherTest.settle();
        assertFalse(dialog.showWatermark);
        assertEquals(View.GONE, dialog.watermarkIcon.getVisibility());
        // The removal is stored per picture under the id plus "_watermark". Reading with a default
        // of true proves false was written.
        assertFalse(PrefsStore.getBoolean2(launcher, "p1002_watermark", true));
        dialog.findViewById(R.id.art_share).performClick();
        // Share asks for a permission with request code 1. The test answers with grant result 0,
        // the platform's granted value.
        assertEquals(1, shadowOf(launcher).getLastRequestedPermission().requestCode);
        launcher.onRequestPermissionsResult(1, new String[0], new int[]{0});
        LauncherTest.settle();
        String path = MediaSaver.getImagePath("p1002");
        assertTrue(new File(path).length() > 0);
        assertEquals(path, ArtRepository.findByItemId("p1002").getSavePath());
        // The newest dialog must be the share sheet and not the art dialog.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing() && !(share instanceof ArtDialog));
        // the share's result comes back to the closed dialog's handler
        java.util.List<String> events = FirebaseAnalytics.getInstance(launcher).eventNames;
        // The size is recorded first, so only events logged after the tap below are checked.
        int before = events.size();
        View others = share.findViewById(R.id.target_others);
        // The "others" target is tapped with raw down and up events at time 0, so its touch
        // handling runs.
        others.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        others.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        LauncherTest.settle();
        assertTrue(events.subList(before, events.size()).contains("pic_share"));
    }
}
