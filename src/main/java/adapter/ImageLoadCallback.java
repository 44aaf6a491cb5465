/*
 * Passed as the load listener for MoreGridAdapter logos; onLoaded casts the resource to a Drawable
 * and neither callback does more.
 */
package adapter;

import android.graphics.drawable.Drawable;

import image.ImageCallback;

public final class ImageLoadCallback implements ImageCallback<Drawable> {
    @Override
    public final void onLoaded(Object resource) {
        Drawable drawable;
        drawable = (Drawable) resource;
    }

    @Override
    public final void onCleared() {

    }

}
