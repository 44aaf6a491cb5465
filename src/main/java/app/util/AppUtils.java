/*
 * Gathers static helpers used across the app: storage permission requests, removal of one
 * artwork's record, files and related flags, unit and screen checks, asset bitmap decoding,
 * MediaStore URI lookup, string utilities, analytics and event-bus posting, network and ad-free
 * checks, and daily quest bookkeeping. Most methods stand alone. deleteArtwork ties together
 * PrefsStore, the art database and PendingFlags. The quest methods read and write Quests records
 * through ArtCleaner.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsBroadcaster;
import app.data.ArtCleaner;
import app.data.ArtRepository;
import premium.PremiumUtils;

import com.game.coloringbook.item.DataResponseEvent;
import com.game.coloringbook.orm.MyArt;
import com.game.coloringbook.orm.Quests;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtils {
    public static long lastActionTime = 0;

    /**
     * Returns true when the checked permission is already granted. Otherwise it starts the system
     * request for the whole permission array and returns false; the user's answer arrives later in
     * the activity's onRequestPermissionsResult under requestCode.
     */
    public static boolean requestStoragePermission(Activity activity, int requestCode) {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[] {
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES
            };
        } else {
            permissions = new String[] {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // Only this one permission decides the return value: READ_MEDIA_IMAGES on API 33 and
        // above, WRITE_EXTERNAL_STORAGE below. The other entry of the array is requested but not
        // checked.
        if (Build.VERSION.SDK_INT >= 33) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        }
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Sets the "<artName>_watermark" preference to true and deletes the database record if one
     * exists. It then deletes the known files in the artwork's folder under the root directory and
     * raises pending flags 1, 2 and 3 for readers of PendingFlags.consumeFlag.
     */
    public static void deleteArtwork(Activity activity, String artName) {
        PrefsStore.putBoolean(activity, artName + "_watermark", true);

        MyArt artwork = ArtRepository.findByItemId(artName);
        if (artwork != null) {
            ArtCleaner.delete(artwork);
        }

        // delete data file
        ArtFileUtils.deleteFile(ArtFileUtils.getRootDirectory(activity) + File.separator + artName + File.separator + "data.zip");

        // Each deleteFile targets a fixed name inside <root>/<artName>/; for example, artName
        // "cat" gives <root>/cat/1.data. This method does not delete the folder itself.
        ArtFileUtils.deleteFile(ArtFileUtils.getRootDirectory(activity) + File.separator + artName + File.separator + "1.data");
        ArtFileUtils.deleteFile(ArtFileUtils.getRootDirectory(activity) + File.separator + artName + File.separator + "2.data");

        ArtFileUtils.deleteFile(ArtFileUtils.getRootDirectory(activity) + File.separator + artName + File.separator + "3.png");
        ArtFileUtils.deleteFile(ArtFileUtils.getRootDirectory(activity) + File.separator + artName + File.separator + "4.png");

        ArtFileUtils.deleteFile(ArtFileUtils.getRootDirectory(activity) + File.separator + artName + File.separator + "5.jpg");

        ArtFileUtils.deleteFile(ArtFileUtils.getRootDirectory(activity) + File.separator + artName + File.separator + "5.mp4");

        // getInstance only creates the singleton; the flags live in a static map, so addFlag works
        // without it.
        PendingFlags.getInstance();
        PendingFlags.addFlag(1);

        PendingFlags.getInstance();
        PendingFlags.addFlag(2);

        PendingFlags.getInstance();
        PendingFlags.addFlag(3);
    }

    /**
     * Scales by display density and adds 0.5 before the int cast, which rounds positive values to
     * the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static boolean isTablet(Context context) {
        // Masks out the size bits of screenLayout. Both LARGE and XLARGE compare at or above
        // SCREENLAYOUT_SIZE_LARGE, so both count as tablets.
        if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return true;
        } else {
            return false;
        }
    }

    public static Bitmap decodeAssetBitmap(Context context, String fileName) {
        AssetManager assetMgr = context.getAssets();
        InputStream inputStream = null;
        // A failed open leaves inputStream null, and decodeStream then returns null. Callers
        // therefore receive null both for a missing asset and for data that is not an image.
        try {
            inputStream = assetMgr.open(fileName);
        } catch (IOException err) {
            err.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException err) {
                err.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Finds the MediaStore image row whose DATA column equals path and builds its content URI from
     * the row id. When no row matches, it inserts a row holding only that path and returns the
     * inserted URI, which the resolver may give back as null.
     */
    public static Uri getImageUri(Activity activity, String path) {
        Uri uri = null;
        ContentResolver cr = activity.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.ImageColumns._ID}, MediaStore.Images.ImageColumns.DATA + "=? ",
                new String[]{path}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                int id = cursor.getInt(idIndex);
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + id);
            }
            cursor.close();
        }
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, path);
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

    /**
     * Same lookup-or-insert as getImageUri, against the video table and video content URI.
     */
    public static Uri getVideoUri(Activity activity, String path) {
        Uri uri = null;
        ContentResolver cr = activity.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media._ID}, MediaStore.Video.Media.DATA + "=? ",
                new String[]{path}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
                int id = cursor.getInt(idIndex);
                uri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + id);
            }
            cursor.close();
        }
        if (uri == null) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, path);
            uri = activity.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        }
        return uri;
    }

    /**
     * Joins only the stack frames, one per line, each followed by a newline. The exception message
     * and any cause are not included.
     */
    public static String stackTraceToString(Exception e) {
        StringBuffer sb = new StringBuffer();
        StackTraceElement[] stackArray = e.getStackTrace();
        for (int i = 0; i < stackArray.length; i++) {
            StackTraceElement element = stackArray[i];
            sb.append(element.toString() + "\n");
        }
        return sb.toString();
    }

    // Levenshtein distance turned into a similarity percentage
    public static float similarityPercent(String x, String y) {
        // Null or empty input scores 0, even when both strings are empty.
        if (x == null || y == null) return 0;

        // Lowercasing both strings first makes the whole comparison case-insensitive.
        x = x.toLowerCase();
        y = y.toLowerCase();

        int lengthX = x.length();
        int lengthY = y.length();
        if (lengthX == 0 || lengthY == 0) return 0;
        int[][] distance = new int[lengthX + 1][lengthY + 1];

        // Row 0 and column 0 hold the cost of turning a prefix into the empty string, one edit per
        // character.
        for (int i = 0; i <= lengthX; i++) {
            distance[i][0] = i;
        }
        for (int j = 0; j <= lengthY; j++) {
            distance[0][j] = j;
        }

        // Each cell takes the cheapest of three steps: a deletion, an insertion, or a substitution
        // that costs 0 when the two characters match.
        for (int i = 1; i <= lengthX; i++) {
            for (int j = 1; j <= lengthY; j++) {
                distance[i][j] = Math.min(Math.min(
                        distance[i - 1][j] + 1,
                        distance[i][j - 1] + 1),
                        distance[i - 1][j - 1] + ((x.charAt(i - 1) == y.charAt(j - 1) || x.charAt(i - 1) == (y.charAt(j - 1) + 32) || (x.charAt(i - 1) + 32) == y.charAt(j - 1)) ? 0 : 1));
                distance[i][j] = Math.min(Math.min(
                        distance[i - 1][j] + 1,
                        distance[i][j - 1] + 1),
                        distance[i - 1][j - 1] + ((x.charAt(i - 1) == y.charAt(j - 1) || x.charAt(i - 1) == (y.charAt(j - 1) + 32) || (x.charAt(i - 1) + 32) == y.charAt(j - 1)) ? 0 : 1));
            }
        }

        // Divides the edit distance by the longer length: "kitten" vs "sitting" has distance 3, so
        // 100 * (1 - 3/7) ≈ 57.1. Identical strings give 100, and because the distance never
        // exceeds the longer length, the result stays within 0 to 100.
        return 100.0f * (1.0f - distance[lengthX][lengthY] / ((float) Math.max(x.length(), y.length())));
    }

    /**
     * Any exception from the broadcaster is printed and swallowed, including the
     * NullPointerException when AnalyticsBroadcaster.instance is null, so analytics cannot
     * interrupt the caller.
     */
    public static void recordEvent(String eventName) {
        try {
            AnalyticsBroadcaster.instance.broadcastEvent(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void recordEventWithValue(String eventName, String value) {
        try {
            AnalyticsBroadcaster.instance.broadcastEventWithParam(eventName, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the code in a DataResponseEvent and posts it on the default EventBus, where
     * subscribers to that event type receive it.
     */
    public static void postResponseEvent(int responseMessage){
        DataResponseEvent dataResponseEvent = new DataResponseEvent(responseMessage);
        EventBus.getDefault().post(dataResponseEvent);
    }

    /**
     * Collects the digits of src in order, then removes that digit string from src only where it
     * appears contiguously. "abc123" gives "abc". For "a1b2" the digits "12" are not in src, so
     * "a1b2" comes back unchanged. A string without digits is also returned unchanged.
     */
    public static String stripDigits(String src) {
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(src);

        String result = m.replaceAll("").trim();

        return src.replace(result, "");
    }
    /**
     * Returns false when the connectivity service is unavailable or no network is active;
     * otherwise it reports whether the active network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** No ads for premium users or after ads were removed. */
    public static boolean isAdFree(Context context) {
        return PremiumUtils.isPremium(context) || UserPrefs.hasRemovedAds();
    }

    /** How many daily quests have receive equal to the value: 0 unclaimed, 1 claimed. */
    public static int countQuestsByReceive(int receive) {
        int count = 0;
        for (Quests quest : ArtCleaner.findAll(Quests.class)) {
            if (quest.getReceive() == receive) {
                count++;
            }
        }
        return count;
    }

    /** The premium hour for finishing the daily quests is not given to premium users. */
    public static boolean isRewardBlocked(Context context) {
        return PremiumUtils.isPremium(context);
    }

    /** A new day: every daily quest starts again with no progress and no claimed reward. */
    public static void resetDailyQuests() {
        for (Quests quest : ArtCleaner.findAll(Quests.class)) {
            quest.setContent(null);
            quest.setState(0);
            quest.setReceive(0);
            quest.setDot(0);
            quest.setDate(System.currentTimeMillis());
            ArtCleaner.update(Quests.class, quest);
        }
    }

    /** Prefix that makes a saved file name unique, e.g. "1700000000000_". */
    public static String getUniquePrefix() {
        return System.currentTimeMillis() + "_";
    }
}
