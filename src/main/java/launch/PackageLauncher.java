package launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens another app: the app itself when it is installed, else its store listing (the source is
 * handed on as the referrer).
 */
public final class PackageLauncher {
    public static void openPackage(Activity activity, String packageName, String source) {
        if (activity == null || packageName == null) {
            return;
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null) {
            activity.startActivity(launch);
            return;
        }
        String query = "?id=" + packageName + "&referrer=utm_source%3D" + source;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details" + query)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details" + query)));
        }
    }
}
