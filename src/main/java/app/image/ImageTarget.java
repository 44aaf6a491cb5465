/*
 * A Glide target that passes each loaded resource, typed as Object, to the subclass's
 * onResourceLoaded and ignores the transition.
 */
package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that hands the loaded resource to onResourceLoaded.
 */
public abstract class ImageTarget<T> extends CustomTarget<T> {
    public abstract void onResourceLoaded(@NonNull Object resource);

    @Override
    public void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        onResourceLoaded(resource);
    }

    /**
     * Does nothing when Glide clears the load, so a subclass that kept the resource gets no notice
     * here.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
