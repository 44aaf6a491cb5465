package app.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.util.PrefsStore;

@RunWith(AppTestRunner.class)
public class ShareTest {

    /** A media store holding one picture: every query finds it, as row 1. */
    public static class OnePictureStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1});
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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

    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void savedPictureIsSharedThroughTheChooserTarget() {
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
        assertEquals(Uri.parse("content://media/external/images/media/1"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("|OilTM_7", PrefsStore.getString2(activity, "sp:pic:share"));
    }
}
