package image;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener told of the loaded resource (onLoaded) or of a failed load (onCleared);
 * Glide still shows the resource or the error drawable itself.
 */
public interface ImageCallback<T> extends RequestListener<T> {
    void onLoaded(Object resource);

    void onCleared();

    @Override
    default boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        onLoaded(resource);
        return false;
    }

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        onCleared();
        return false;
    }
}
