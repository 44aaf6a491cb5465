/*
 * Robolectric test that MediaSaver copies an artwork's preview into the gallery as a JPG and
 * records the path on its MyArt row. MediaProvider answers the "media" authority. insert makes a
 * row whose URI the ContentResolver can open as an output stream, and query finds rows by file
 * name.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.game.coloringbook.AppTestRunner;
import com.game.coloringbook.orm.MyArt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import app.common.CommonUtils;
import app.data.ArtCleaner;
import app.data.ArtRepository;

@RunWith(AppTestRunner.class)
public class MediaSaverTest {

    /** The device's media store: rows are files under external storage at RELATIVE_PATH. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Maps each row URI string to the file under external storage that the row writes to.
         */
        final Map<String, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A row matches when its file name equals args[0], so the caller's selection must pass
            // the display name as its first argument. The id is read back from the row URI's last
            // segment.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Map.Entry<String, File> row : files.entrySet()) {
                if (row.getValue().getName().equals(args[0])) {
                    cursor.addRow(new Object[]{Long.parseLong(Uri.parse(row.getKey()).getLastPathSegment())});
                }
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Rows are numbered by the count of stored rows, so the first insert gets id 1.
            Uri row = Uri.withAppendedPath(uri, String.valueOf(files.size() + 1));
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)), values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
            files.put(row.toString(), file);
            // The supplier makes openOutputStream on this row write to the real file, and mkdirs
            // creates its folders first. The checked FileNotFoundException is wrapped because the
            // supplier cannot throw it.
            Shadows.shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(row, () -> {
                try {
                    file.getParentFile().mkdirs();
                    return new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            });
            return row;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Delete reports 1 only when the row existed.
            return files.remove(uri.toString()) == null ? 0 : 1;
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

    @Test
    public void saveWritesJpgToGalleryAndRecordsPath() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        android.content.Context app = RuntimeEnvironment.getApplication();
        String key = "OilTM_7";
        // A 200 by 200 red PNG is written at the preview path as the picture to save.
        File preview = new File(CommonUtils.getPreviewPath(app, key));
        preview.getParentFile().mkdirs();
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(preview)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MyArt art = new MyArt();
        art.setItemId(key);
        // The MyArt row has to exist so the save path can be stored on it.
        ArtCleaner.saveOrUpdate(MyArt.class, art);

        String path = MediaSaver.getImagePath(key);
        // The number in the key goes into the file name: OilTM_7 gives PaintByNumber_7.jpg under
        // DCIM.
        assertTrue(path.endsWith("/DCIM/Paint by Number Coloring Game/PaintByNumber_7.jpg"));
        MediaSaver.saveImageAndIndex(app, path, key, true);

        assertTrue(new File(path).length() > 0);
        // The gallery path is recorded on the artwork found by its item id.
        assertEquals(path, ArtRepository.findByItemId(key).getSavePath());
    }
}
