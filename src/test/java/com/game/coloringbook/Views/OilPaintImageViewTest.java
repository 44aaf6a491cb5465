/*
 * Checks a paint-by-number view against the bundled picture p1001. Before each test, load() lays a
 * fresh view out at 300 x 300 and loads that picture's JSON into it. The tests then drive the view
 * with simulated taps, saved fill lists, a timed replay and video recording. Timers and result
 * messages only run when a test idles the Robolectric main looper itself, so the replay and
 * recording tests advance it by hand.
 */
package com.game.coloringbook.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;

import com.game.coloringbook.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(AppTestRunner.class)
public class OilPaintImageViewTest {
    // Picture p1001 (300 x 300, shown 1:1): regions 1 and 5 have colour 2, 3 and 6 colour 3,
    // 4 colour 1, 2 colour 4. Region 5 lies on region 4, which lies on region 1.
    static final String BLUE = "#1E88E5";
    /**
     * Built anew by load() before every test, so fills never carry over from one test to the next.
     */
    OilPaintImageView view;
    /**
     * Last code passed to loadArt's callback. Here 1 is a good load; the last test expects -1 for
     * data it cannot read.
     */
    int result;

    @Before
    public void load() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        view = new OilPaintImageView(app);
        // Laying the view out at the picture's own size keeps it at 1:1, so tap coordinates are
        // picture coordinates.
        view.layout(0, 0, 300, 300);
        try (InputStream in = app.getAssets().open("items/p1001/data.json")) {
            // Loads with replay off, no saved fills and no colour; the replay test reloads with
            // all three set.
            view.loadArt(in, false, "", "", r -> result = r);
        }
        // Asserted straight after the call, so the test relies on loadArt invoking its callback
        // before it returns.
        assertEquals(1, result);
    }

    void tap(float x, float y) {
        // Both events carry the same time and no meta state; the tests expect each down/up pair to
        // fill at most one region.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void tapOnRegionOfSelectedColourFillsItAndFinishesTheColour() {
        // A one-element array, because a lambda cannot assign to a local variable.
        int[] steps = {0};
        view.progressListener = () -> steps[0]++;
        view.selectColor(BLUE);
        tap(20, 20);
        assertEquals("1", view.getFilledIds());
        // One of six regions shows as 16; two show as 33 in the last test. This fits a
        // whole-number percent: 100/6 gives 16 and 200/6 gives 33.
        assertEquals(16, view.getColorPercent());
        assertFalse(view.isColorFinished(BLUE));
        // (100, 150) lies in region 5, which sits on 4, which sits on 1, so the fill must go to
        // the topmost region under the point.
        tap(100, 150);
        assertEquals("1,5", view.getFilledIds());
        assertTrue(view.isColorFinished(BLUE));
        // Of the four colours, only colour 2 is done, which leaves 3.
        assertEquals(3, view.getColorsNotPaint());
        // The progress listener fires once for each region filled.
        assertEquals(2, steps[0]);
    }

    @Test
    public void wrongColourOrFilledRegionFillsNothing() {
        // This red is region 4's colour, not the colour of regions 1 and 5, so the first two taps
        // fill nothing.
        view.selectColor("#E53935");
        tap(20, 20);
        tap(100, 150);
        assertEquals("", view.getFilledIds());
        tap(70, 120);
        // The repeat tap on region 4 must not add it a second time; the list stays "4".
        tap(70, 120);
        assertEquals("4", view.getFilledIds());
        assertEquals(16, view.getColorPercent());
    }

    @Test
    public void replayShowsTheFillsInOrderThenTellsItsListener() throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("items/p1001/data.json")) {
            // Reloads with replay on, saved fills "6,2" and BLUE selected.
            view.loadArt(in, true, "6,2", BLUE, r -> result = r);
        }
        boolean[] finished = {false};
        view.setAutoPlayListener(() -> finished[0] = true);
        view.playback.setPlaying(true);
        assertEquals(0, view.paintState.shownSteps);
        // 1.6 s of looper time shows one step. Five more seconds end the replay, which resets
        // shownSteps to -1 and keeps the fills in their saved order.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        assertEquals(1, view.paintState.shownSteps);
        assertFalse(finished[0]);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(finished[0]);
        assertEquals(-1, view.paintState.shownSteps);
        assertEquals("6,2", view.getFilledIds());
    }

    @Test
    public void recordVideoWritesTheReplayOrReportsTheError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        view.setFilledIds("1,2,3");
        List<Message> results = new ArrayList<>();
        // Message.obtain(msg) copies each result, because the looper recycles the original once
        // handleMessage returns.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(Message.obtain(msg));
            }
        };
        File file = new File(app.getFilesDir(), "p1001.mp4");
        // Robolectric's codec has small buffers unless a test gives it its own.
        view.recordVideo(app, handler, "p1001", file.getPath(), true);
        awaitResult(results);
        // Input and output buffers of 200000 bytes each; the encoder copies each input buffer
        // straight to its output.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(200000, 200000, (in, out) -> out.put(in)));
        view.recordVideo(app, handler, "p1001", file.getPath(), true);
        awaitResult(results);
        assertEquals(-10011, results.get(0).what);
        assertTrue(results.get(0).obj.toString().contains("Exception"));
        assertEquals(10011, results.get(1).what);
        assertTrue(file.length() > 0);
    }

    static void awaitResult(List<Message> results) throws InterruptedException {
        int count = results.size();
        // Waits for one new message, at most 200 rounds of 20 ms (about 4 s). On timeout it just
        // returns, and the asserts that follow catch the missing result.
        for (int i = 0; i < 200 && results.size() == count; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void savedFillsAreRestoredAndUnreadableDataFails() {
        // The unknown id 9 and the repeated 2 are dropped; the first-seen order "2,6" is kept.
        view.setFilledIds("2,9,6,2");
        assertEquals("2,6", view.getFilledIds());
        assertEquals(33, view.getColorPercent());
        // JSON that holds only a width must fail the load with -1.
        view.loadArt(new java.io.ByteArrayInputStream("{\"width\":1}".getBytes()), false, "", "", r -> result = r);
        assertEquals(-1, result);
    }
}
