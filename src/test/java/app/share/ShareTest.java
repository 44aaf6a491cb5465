/*
 * Robolectric tests of sharing. ShareHelper shares a saved picture, the share quest records what
 * was shared, and ShareDialog with ShareTargetHandler shares the app as text or through Facebook.
 * OnePictureStore is registered under the "media" authority, so every media store lookup finds one
 * picture with id 1. tap sends a real touch down and up to a target view. Only the quest test
 * registers on EventBus, and it unregisters in finally.
 */
package app.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.R;
import com.game.coloringbook.item.AppConfig;
import com.game.coloringbook.item.UINotifyEvent;
import com.game.coloringbook.orm.Quests;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.data.ArtCleaner;
import app.dialog2.ShareAppClickListener;
import app.game.GameUtils;
import app.util.PendingFlags;

import app.util.PrefsStore;

@RunWith(AppTestRunner.class)
public class ShareTest {

    /** A media store holding one picture: every query finds it, as row 1. */
    public static class OnePictureStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query returns the single value 1 whatever the uri or selection.
         * MatrixCursor.addRow needs one value per column, so the projection must have exactly one
         * column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Insert, delete, update and getType do nothing, since sharing only queries the store.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private final List<Integer> events = new ArrayList<>();

    @Before
    public void clearPrefs() {
        // Clearing the cache makes "sp:pic:share" start empty in each test.
        PrefsStore.prefsCache.clear();
    }

    @Subscribe
    public void onEvent(UINotifyEvent event) {
        events.add(event.getType());
    }

    /**
     * tap goes through the view's touch handling, as a finger would, instead of calling
     * performClick.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void savedPictureIsSharedThroughTheChooserTarget() {
        // Content URIs with the authority "media" reach this provider, so the picture lookup finds
        // row 1.
        Robolectric.setupContentProvider(OnePictureStore.class, "media");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ShareHelper helper = new ShareHelper();
        helper.activity = activity;
        helper.fileName = "OilTM_7";
        helper.showShareDialog();
        ShareDialog dialog = (ShareDialog) ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.target_others));

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/*", sent.getType());
        // The stream URI is built from row id 1, which the store returned.
        assertEquals(Uri.parse("content://media/external/images/media/1"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // Each shared name is appended to "sp:pic:share" with a leading "|".
        assertEquals("|OilTM_7", PrefsStore.getString(activity, "sp:pic:share"));
    }

    @Test
    public void shareQuestKeepsTheFirstPictureAndTheRecordEachNameOnce() {
        Robolectric.setupContentProvider(OnePictureStore.class, "media");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The daily task flag is reset to 0 in finally, so later tests in the same sandbox do not
        // run with quests switched on.
        AppConfig.getIns().setDailyTask(1);
        ArtCleaner.store.boxFor(Quests.class).removeAll();
        Quests quest = new Quests();
        quest.setType(1);
        // A single type 1 quest is stored; it is the quest that a share completes.
        ArtCleaner.save(Quests.class, quest);
        EventBus.getDefault().register(this);
        try {
            // OilTM_7 is shared twice to check how a repeated name is handled.
            for (String name : new String[] {"OilTM_7", "OilTM_8", "OilTM_7"}) {
                ShareHelper helper = new ShareHelper();
                helper.activity = activity;
                helper.fileName = name;
                helper.showShareDialog();
                tap(ShadowDialog.getLatestDialog().findViewById(R.id.target_others));
            }
        } finally {
            EventBus.getDefault().unregister(this);
            AppConfig.getIns().setDailyTask(0);
        }
        // The quest keeps the first shared name; later shares do not overwrite it.
        assertEquals("OilTM_7", GameUtils.getQuest(1).getContent());
        assertTrue(PendingFlags.consumeFlag(7));
        // Event 15 is posted on every share, the repeat included, so three times.
        assertEquals(Arrays.asList(15, 15, 15), events);
        // The record holds each name once: the second OilTM_7 is not appended.
        assertEquals("|OilTM_7|OilTM_8", PrefsStore.getString(activity, "sp:pic:share"));
    }

    @Test
    public void appIsSharedAsTextOrThroughTheFacebookDialog() {
        // the SDK starts as FacebookInitProvider starts it; its background fetches are dropped
        FacebookSdk.setExecutor(task -> { });
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        // granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareTargetHandler handler = new ShareTargetHandler(activity, new ShareAppClickListener.ActionCallback());

        new ShareDialog(activity, true, handler).show();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.target_others));
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, text.getAction());
        // No package is set, so the text is not tied to one app.
        assertEquals(null, text.getPackage());
        // The text carries the app's store id.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains("id=paint.by.number.tap.coloring.book"));

        // no Facebook app here: the web feed dialog opens in FacebookActivity
        new ShareDialog(activity, true, handler).show();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.target_facebook));
        ShadowActivity.IntentForResult dialog = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), dialog.intent.getComponent().getClassName());
        assertEquals(64207, dialog.requestCode);
        // The request asks the Facebook dialog for the "feed" action.
        assertEquals("feed", dialog.intent.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getString("action"));
    }
}
