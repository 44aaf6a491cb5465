package admob;

import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds what the ad revenue (tROAS) reporting uses: the analytics instance and its cache prefs
 * ("TaichiTroasCache"); Launcher sets them up when the AdMob path starts.
 */
public final class TroasTracker {
    public static TroasTracker instance;
    public FirebaseAnalytics analytics;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
}
