/*
 * Wraps SharedPreferences access behind static getters and setters that all go through getPrefs.
 * getPrefs opens the preference file once and caches it by name in a synchronized map. Each put
 * uses commit, so the write reaches storage before the method returns. When no Context is passed,
 * the static app field is used instead; if that is also null, getPrefs returns null and the
 * accessors throw NullPointerException.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.game.coloringbook.GameApp;

import java.util.HashMap;

public final class PrefsStore {

    public static final HashMap<String, SharedPreferences> prefsCache = new HashMap<>();

    public static GameApp app = null;

    public PrefsStore() {

    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * Argument order differs from the other setters: the value comes before the key here and in
     * getIntWithFallback.
     */
    public static void putInt(Context context, int value, String key) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putInt(key, value);
        edit.commit();
    }

    /**
     * Returns defaultValue for a missing key. A value stored as a numeric string, such as "7", is
     * parsed to 7. An unparsable string leaves defaultValue.
     */
    public static int getIntWithFallback(Context context, int defaultValue, String key) {
        SharedPreferences prefs = getPrefs(context);

        int result = defaultValue;

        try {
            result = prefs.getInt(key, defaultValue);
        } catch (Exception e) {
            // the value may have been stored as a string
            try {
                result = Integer.valueOf(prefs.getString(key, null));
            } catch (Exception e2) {
            }
        }

        return result;
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor edit = getPrefs(context).edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * Returns null when the key is absent.
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, null);
    }

    public static String getStringOrDefault(Context context, String key, String defaultVal) {
        return getPrefs(context).getString(key, defaultVal);
    }

    public static SharedPreferences getPrefs(Context context) {
        SharedPreferences sharedPreferences;
        if (!TextUtils.isEmpty(null)) {
            synchronized (prefsCache) {
                sharedPreferences = prefsCache.get(null);
                if (sharedPreferences == null) {
                    if (context != null) {
                        sharedPreferences = context.getSharedPreferences((String) null, Context.MODE_PRIVATE);
                        prefsCache.put(null, sharedPreferences);
                    } else {
                        if (app != null) {
                            sharedPreferences = app.getSharedPreferences((String) null, Context.MODE_PRIVATE);
                            prefsCache.put(null, sharedPreferences);
                        }
                    }
                }
            }
            return sharedPreferences;
        }
        // The cache lookup and the file open happen under one lock, so concurrent first calls open
        // the file once and later calls reuse the cached instance.
        synchronized (prefsCache) {
            sharedPreferences = prefsCache.get("paint.by.number.tap.coloring.book_preference");
            if (sharedPreferences == null) {
                if (context != null) {
                    sharedPreferences = context.getSharedPreferences("paint.by.number.tap.coloring.book_preference", Context.MODE_PRIVATE);
                    prefsCache.put("paint.by.number.tap.coloring.book_preference", sharedPreferences);
                } else {
                    if (app != null) {
                        sharedPreferences = app.getSharedPreferences("paint.by.number.tap.coloring.book_preference", Context.MODE_PRIVATE);
                        prefsCache.put("paint.by.number.tap.coloring.book_preference", sharedPreferences);
                    }
                }
            }
        }
        return sharedPreferences;
    }
}
