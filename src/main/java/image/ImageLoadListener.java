package image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

/**
 * Listener of BannerDialog's picture load: logs a picture that could not be loaded.
 */
public final class ImageLoadListener implements ImageCallback<Bitmap> {
    public final String imageUrl;
    public final Activity activity;

    public ImageLoadListener(String imageUrl, Activity activity) {
        this.imageUrl = imageUrl;
        this.activity = activity;
    }

    @Override
    public void onLoaded(Object resource) {
    }

    @Override
    public void onCleared() {
        Log.w("ImageLoadListener", "banner image not loaded: " + imageUrl);
    }
}
