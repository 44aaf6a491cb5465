/*
 * Saves finished artwork and videos to shared storage. saveImageAndIndex decodes a stored preview,
 * passes it to saveBitmap (through drawWatermark when asked), then records the result on the art
 * row. saveBitmap writes a PNG file directly before Android Q; from Q on it uses
 * saveBitmapToMediaStore, which writes a JPEG MediaStore entry, and video copies go only through
 * MediaStore. Both MediaStore paths call findMediaUri first: a matching image name gets a prefixed
 * name, while a matching video is skipped. getImagePath and getVideoPath build names inside the
 * folder from getSaveDirectory.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.NonNull;

import app.data.ArtCleaner;
import app.data.ArtRepository;

import com.game.coloringbook.item.BannerFactory;
import com.game.coloringbook.orm.MyArt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import app.common.CommonUtils;

public final class MediaSaver {

    /**
     * Decodes the stored picture for picKey, writes it to savepath (watermarked if addWM), and once
     * it is written records the path written on the art row and asks the media scanner to index
     * that file. Any exception is printed and swallowed, so callers get no failure signal.
     */
    public static void saveImageAndIndex(Context context, String savepath, String picKey, boolean addWM) {
        try {
            /** 获取图片 源*/
            Bitmap src = BitmapFactory.decodeFile(CommonUtils.getPreviewPath(context, picKey));
            // saveBitmap recycles src in its finally block, so src must not be touched after this
            // call. It gives the path written (savepath or a prefixed name), or null on failure.
            savepath = saveBitmap(context, src, savepath, addWM);
            if (savepath == null)
                return;

            /** 保存图片信息 到数据库*/
            MyArt old = ArtRepository.findByItemId(picKey);
            // A picture with no row yet gets a new MyArt. An existing pic_version is kept, and
            // only a null or empty one is filled with BannerFactory's version.
            if (old == null)
                old = new MyArt();
            if (old.getPic_version() == null || old.getPic_version().equalsIgnoreCase("")) {
                old.setPic_version(BannerFactory.getInstance().getVersion());
            }
            old.setSavePath(savepath);
            ArtCleaner.saveOrUpdate(MyArt.class, old);
            // The scan request uses the path saveBitmap returned, which on Q and later can carry
            // the prefixed name.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(savepath))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveVideoToMediaStore(Context context, String videoPath, String video_name) {
        final ContentResolver resolver = context.getContentResolver();
        OutputStream fos = null;
        try {
            String videoTitle = video_name;
            // Only the file name is kept from this path, and getVideoPath also creates the save
            // folder as a side effect.
            String videoFileName = getVideoPath(videoTitle);
            String videoName = videoFileName.subSequence(videoFileName.lastIndexOf("/") + 1, videoFileName.length())
                    .toString();
            String VIDEO_DIR_NAME = Environment.DIRECTORY_DCIM + File.separator + "Paint by Number Coloring Game";
            final ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, videoName);
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, VIDEO_DIR_NAME);
            final Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // An entry with the same display name already present counts as saved, so nothing is
            // copied.
            Uri myImage = findMediaUri(context, videoName, true);
            if (myImage != null)
                return;

            Uri uri = null;

            try {
                uri = resolver.insert(contentUri, contentValues);
                if (uri == null) {
                    throw new IOException("Failed to create new MediaStore record.");
                }
                fos = resolver.openOutputStream(uri);
                if (fos == null) {
                    throw new IOException("Failed to get output stream.");
                }
                int read;
                byte[] bufferByte = new byte[4096];
                // Copies in 4096-byte chunks. An IOException while reading or writing reaches the
                // inner catch, which removes the new record.
                try (FileInputStream fileInputStream = new FileInputStream(videoPath)) {
                    while ((read = fileInputStream.read(bufferByte)) != -1) {
                        fos.write(bufferByte, 0, read);
                    }
                }
                fos.flush();
                fos.close();

            } catch (IOException e) {
                // drop the unfinished record before passing the error on
                if (uri != null) {
                    resolver.delete(uri, null, null);
                }
                throw e;
            } finally {
                if (fos != null) {
                    fos.close();
                }
            }
        } catch (Exception e) {
            // Every failure ends here and is only printed, including the rethrown IOException.
            e.printStackTrace();
        }

    }

    /**
     * Returns a new ARGB_8888 copy of bitmap with the mark drawn in the bottom-right corner. The
     * mark is shifted 5 px past both edges, so that strip is clipped. Example: a 1000x800 image
     * with a 200x100 mark places it at (805, 705). The input is not recycled here, and bmWatrmark
     * must be non-null.
     */
    public static Bitmap drawWatermark(Bitmap bitmap, Bitmap bmWatrmark) {
        if (bitmap == null)
            return null;
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int ww = bmWatrmark.getWidth();
        int wh = bmWatrmark.getHeight();
        Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newb);
        cv.drawBitmap(bitmap, 0, 0, null);
        cv.drawBitmap(bmWatrmark, w - ww + 5, h - wh + 5, null);
        cv.save();
        cv.restore();
        return newb;
    }

    /**
     * A BitmapDrawable's bitmap is scaled to size by size without filtering, and size must be
     * positive there because createScaledBitmap rejects zero or negative sizes. Any other
     * drawable, or one without a bitmap, is drawn onto a new square ARGB_8888 bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, int size) {
        Bitmap bitmap = null;

        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), size, size, false);
            }
        }
        // A size of zero or less still yields a 1x1 bitmap, but the bounds set below are then
        // empty or inverted, so nothing is drawn.
        if (size > 0) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Builds <save folder>/PaintByNumber_<key>.jpg. When "Color_" appears after the first
     * character, every occurrence is removed; otherwise every "OilTM_" is removed. Example:
     * "Pic_Color_7" gives PaintByNumber_Pic_7.jpg, while "Color_7" keeps its prefix because
     * indexOf returns 0.
     */
    public static String getImagePath(String picKey) {
        String saveKey = "PaintByNumber_";
        String imagePath = getSaveDirectory() + "/" + saveKey;
        if (picKey.indexOf("Color_") > 0) {
            imagePath += picKey.replace("Color_", "");
        } else {
            imagePath += picKey.replace("OilTM_", "");
        }
        imagePath += ".jpg";
        return imagePath;
    }

    /**
     * The folder is under Pictures before Android Q and under DCIM from Q on. Each call creates it
     * when missing and does not report a failed mkdirs.
     */
    public static String getSaveDirectory() {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + File.separator + "Paint by Number Coloring Game";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + File.separator + "Paint by Number Coloring Game";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Returns the content URI of the first image or video row whose display name matches, built as
     * the collection URI plus "/" plus _ID, or null when no row matches.
     */
    @SuppressLint("Range")
    public static Uri findMediaUri(Context context, String display_name, boolean isVideo) {
        final String[] projection = new String[]{
                MediaStore.Images.Media._ID,
        };
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        if (isVideo)
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The name is used as a LIKE pattern, so "_" and "%" in it act as wildcards. The images
        // _ID constant also serves the video table, since both columns are named _id.
        Cursor cursor = context.getContentResolver().query(contentUri, projection,
                MediaStore.MediaColumns.DISPLAY_NAME + " LIKE ?", new String[]{display_name}, null);
        cursor.moveToFirst();
        Uri uri = null;
        int num = cursor.getCount();
        if (num > 0) {
            long id = cursor.getLong(cursor.getColumnIndex(projection[0]));
            uri = Uri.parse(contentUri.toString() + "/" + id);
        }
        cursor.close();
        return uri;
    }

    /**
     * Same naming rule as getImagePath, with an .mp4 extension.
     */
    public static String getVideoPath(String picKey) {
        String saveKey = "PaintByNumber_";
        String imagePath = getSaveDirectory() + "/" + saveKey;
        if (picKey.indexOf("Color_") > 0) {
            imagePath += picKey.replace("Color_", "");
        } else {
            imagePath += picKey.replace("OilTM_", "");
        }
        imagePath += ".mp4";
        return imagePath;
    }

    /**
     * Only the file name is taken from savepath. An existing image with that name is not
     * overwritten; the new one gets a unique prefix, and the path returned is savepath's folder
     * with the name used. Any IOException deletes the new record and is rethrown to the caller.
     */
    public static String saveBitmapToMediaStore(@NonNull Context context, @NonNull Bitmap bitmap, @NonNull String savepath) throws IOException {
        final ContentResolver resolver = context.getContentResolver();
        OutputStream fos = null;
        Uri uri = null;
        try {
            String imageTitle = savepath;
            String imageName = (String) imageTitle.subSequence(imageTitle.lastIndexOf("/") + 1, imageTitle.length());
            String picName = imageName;
            String IMAGE_DIR_NAME = Environment.DIRECTORY_DCIM + File.separator + "Paint by Number Coloring Game";
            final ContentValues contentValues = new ContentValues();
            final Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri myImage = findMediaUri(context, imageName, false);
            if (myImage != null) {// find duplicate, save another name
                picName = AppUtils.getUniquePrefix() + imageName;
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, picName);
            } else {
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, picName);
            }
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, IMAGE_DIR_NAME);

            uri = resolver.insert(contentUri, contentValues);
            if (uri == null) {
                throw new IOException("Failed to create new MediaStore record.");
            }
            fos = resolver.openOutputStream(uri);
            // Written as JPEG at quality 60, matching the image/jpg type set above.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            return savepath.substring(0, savepath.lastIndexOf("/") + 1) + picName;
        } catch (IOException e) {
            // drop the unfinished record before passing the error on
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            throw e;
        } finally {
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * Takes ownership of bitmap: both it and any watermarked copy are recycled on every path, so
     * callers must not reuse it. Returns the path written, or null when an exception stopped the
     * write.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String path, boolean addWM) {
        Bitmap newBitmap = null;
        try {
            // The watermark is decoded from a drawable resource on each call. drawWatermark
            // returns a new bitmap, so newBitmap differs from bitmap only on this branch.
            if (addWM) {
                Bitmap bmWatrmark = BitmapFactory.decodeResource(context.getResources(), 2131231181);
                newBitmap = drawWatermark(bitmap, bmWatrmark);
            } else {
                newBitmap = bitmap;
            }
            File f = new File(path);
            // Any file at path is deleted first, even on Q and later, where the new image goes to
            // MediaStore instead of this file.
            if (f.exists()) {
                f.delete();
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try (FileOutputStream out = new FileOutputStream(f)) {
                    // PNG is lossless, so the quality of 60 has no effect here, and flush runs
                    // only when compress reports success.
                    if (newBitmap.compress(Bitmap.CompressFormat.PNG, 60, out)) {
                        out.flush();
                    }
                }
            } else {
                path = saveBitmapToMediaStore(context, newBitmap, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null return makes saveImageAndIndex stop before it touches the database.
            path = null;
        } finally {
            // Without a watermark, newBitmap is bitmap, so it is recycled here and the isRecycled
            // check stops a second recycle.
            if (newBitmap != null) {
                newBitmap.recycle();
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return path;
    }
}
