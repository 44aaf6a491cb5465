/*
 * Robolectric tests for the Completed activity shown after a picture is painted to the end.
 * finishPicture paints p1001 through PlayAreaTest, takes the Intent that PlayArea starts, builds
 * Completed from it and runs the looper a few times. The tests then press the watermark, save,
 * close, continue and recommended-picture controls. They check the files written, the result code,
 * PendingFlags and the EventBus events. The test object registers itself on the default EventBus
 * only partway through a test and is unregistered after each one.
 */
package com.game.coloringbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapter.PictureAdapter;
import adpool.AdPool;
import app.data.ArtRepository;
import app.paint.ArtPlayback;
import com.game.coloringbook.item.AllFactory;
import com.game.coloringbook.item.CommonData;
import com.game.coloringbook.item.UIGOToPaint;
import app.dialog2.RewardDialog;
import app.util.MediaSaver;
import app.util.MediaSaverTest;
import app.util.PendingFlags;

@RunWith(AppTestRunner.class)
public class CompletedTest {
    /**
     * Events are kept in the order they are posted. The tests read index 0, so they register just
     * before the action whose event they check.
     */
    final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        // Subscribing to Object receives every posted event type through EventBus's default event
        // inheritance.
        events.add(event);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** Paints bundled picture p1001 to the end and opens the Completed screen that PlayArea starts. */
    static Completed finishPicture() throws Exception {
        PlayAreaTest painting = new PlayAreaTest();
        PlayArea area = painting.open();
        // Fills colours 0 to 3, which completes p1001. The last fill makes PlayArea start
        // Completed.
        for (int color = 0; color < 4; color++) {
            painting.fill(area, color);
        }
        // This is the Intent that PlayArea started, so Completed receives the same extras the app
        // would send.
        Intent intent = shadowOf(area).getNextStartedActivity();
        Completed completed = Robolectric.buildActivity(Completed.class, intent).setup().get();
        // The progress fill moves one step each time the looper runs.
        for (int i = 0; i < 3; i++) {
            LauncherTest.settle();
        }
        return completed;
    }

    /**
     * Down and up are sent at the same moment at (1,1), which reaches views that react to touch
     * events rather than to performClick.
     */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void finishedPictureShowsActionsAndSaveWritesTheJpg() throws Exception {
        Robolectric.setupContentProvider(MediaSaverTest.MediaProvider.class, "media");
        // The replay is recorded through an encoder that passes the frames on unchanged.
        int frame = 320 * 320 * 3 / 2;
        org.robolectric.shadows.ShadowMediaCodec.addEncoder(android.media.MediaFormat.MIMETYPE_VIDEO_AVC,
                new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(frame, frame, (in, out) -> out.put(in)));
        Completed completed = finishPicture();
        assertEquals("p1001", completed.itemId);
        assertEquals(View.VISIBLE, completed.findViewById(R.id.completed_forward).getVisibility());
        // Finishing a picture shows a RewardDialog on top of Completed.
        assertTrue(ShadowDialog.getLatestDialog() instanceof RewardDialog);
        // A watched video removes the watermark from the saved copy.
        AdPool.getInstance().loadRewarded(completed);
        LauncherTest.settle();
        completed.watermarkView.performClick();
        LauncherTest.settle();
        assertFalse(completed.watermarkShown);
        assertEquals(View.GONE, completed.watermarkView.getVisibility());
        // Granting READ_MEDIA_IMAGES up front lets the save go ahead without a permission request.
        shadowOf(completed.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        completed.saveText.performClick();
        LauncherTest.settle();
        String path = MediaSaver.getImagePath("p1001");
        assertTrue(new File(path).length() > 0);
        assertEquals(path, ArtRepository.findByItemId("p1001").getSavePath());
        // Saving also writes the replay recording under the app's recording path.
        assertTrue(new File(app.common.CommonUtils.getRecordingPath(completed, "p1001")).length() > 0);
        // the first save puts the replay in the gallery too
        assertTrue(new File(MediaSaver.getVideoPath("p1001")).length() > 0);
    }

    @Test
    public void continueClosesWithOkRaisesTheCountersAndAsksForARating() throws Exception {
        Completed completed = finishPicture();
        // The replay runs in the preview; close stops it.
        ArtPlayback playback = completed.paintView.playback;
        // All 6 regions of p1001 are filled after the four colours are painted.
        assertEquals(6, completed.paintView.paintState.filled.size());
        completed.closeButton.performClick();
        assertFalse(playback.playing);
        assertEquals(View.GONE, completed.closeButton.getVisibility());
        EventBus.getDefault().register(this);
        // Clears the flags and the two stored strings, so the checks below see only what the
        // continue tap sets.
        PendingFlags.flags.clear();
        app.util.PrefsStore.putString(completed, "sp:rate:us", null);
        app.util.PrefsStore.putString(completed, "sp:year:month:day", null);
        touch(completed.actionButton);
        LauncherTest.settle();
        assertTrue(completed.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(completed).getResultCode());
        // The && checks flag 3 only if flag 1 was consumed, so both must have been set.
        assertTrue(PendingFlags.consumeFlag(1) && PendingFlags.consumeFlag(3));
        // The first event posted after registering must be a UINotifyEvent of type 0.
        assertEquals(0, ((com.game.coloringbook.item.UINotifyEvent) events.get(0)).getType());
    }

    @Test
    public void tappingARecommendedNamesakeClosesAndOpensItNext() throws Exception {
        AllFactory.Category all = new AllFactory.Category();
        all.setName("All");
        // Three ids share the name "Cat"; "p1003_Dog&1" has a different one.
        for (String id : new String[]{"p1001_Cat&1", "p1002_Cat&2", "p1003_Dog&1", "1004_Cat&3"}) {
            CommonData data = new CommonData();
            data.setItemId(id);
            all.getDatas().add(data);
        }
        // Replaces the catalogue with this single "All" category for this test.
        AllFactory.getInstance().setCategories(new ArrayList<>(List.of(all)));
        // Marking "1004_Cat&3" in progress drops it from the offers. The current picture p1001 is
        // also left out, as is the dog picture. That leaves only "p1002_Cat&2".
        ArtRepository.saveProgress("inprogress", "1004_Cat&3", "1", "#E53935", "#E53935", 10);
        // Completed is built directly with an itemId extra, without painting through PlayArea.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Completed.class).putExtra("itemId", "p1001_Cat&1");
        Completed completed = Robolectric.buildActivity(Completed.class, intent).setup().get();
        for (int i = 0; i < 3; i++) {
            LauncherTest.settle();
        }
        // Only the unstarted picture of the same name is offered.
        PictureAdapter adapter = (PictureAdapter) completed.recyclerView.getAdapter();
        assertEquals(1, adapter.getItemCount());
        EventBus.getDefault().register(this);
        completed.recyclerView.getChildAt(0).findViewById(R.id.image_cover).performClick();
        LauncherTest.settle();
        assertTrue(completed.isFinishing());
        // Tapping the cover finishes Completed and posts a UIGOToPaint for the offered picture.
        assertEquals("p1002_Cat&2", ((UIGOToPaint) events.get(0)).getItemId());
    }
}
