package app.image;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;

import image.ImageCallback;

/**
 * Listener of a cover load: logs a cover that could not be loaded (Glide then shows the error
 * drawable).
 */
public final class CoverRequestListener implements ImageCallback<Drawable> {
    public final Activity activity;
    public final Uri uri;

    public CoverRequestListener(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onLoaded(Object resource) {
    }

    @Override
    public void onCleared() {
        Log.w("CoverRequestListener", "cover not loaded: " + uri);
    }
}
