package app.common;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.util.ArtFileUtils;
import premium.PremiumUtils;

/**
 * Paths of a picture's files (one folder per item id under the root directory) and small shared
 * helpers.
 */
public final class CommonUtils {

    public static String getArtDataPath(Context context, String itemId) {
        return artFile(context, itemId, "data.zip");
    }

    public static String getPreviewPath(Context context, String itemId) {
        return artFile(context, itemId, "3.png");
    }

    public static String getRecordingPath(Context context, String itemId) {
        return artFile(context, itemId, "5.mp4");
    }

    static String artFile(Context context, String itemId, String name) {
        return ArtFileUtils.getRootDirectory(context) + File.separator + itemId + File.separator + name;
    }

    /** Premium users save and share their pictures without the watermark. */
    public static boolean isWatermarkDisabled(Context context) {
        return PremiumUtils.isPremium(context);
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static String getToday() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Remaining time as HH:mm:ss, e.g. 3,599,999 ms gives "00:59:59". */
    public static String formatTime(long millis) {
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** The name part of an item id is URL-encoded; a malformed one is returned as it is. */
    public static String decodeName(String name) {
        try {
            return URLDecoder.decode(name, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return name;
        }
    }
}
