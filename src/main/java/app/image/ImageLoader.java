package app.image;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.state.AdState;

/**
 * Loads a picture or theme cover from the server into a cell, with the cells' rounded corners.
 */
public final class ImageLoader {
    public static void load(Activity activity, View view, String id, String url, ImageView target) {
        Glide.with(view)
                .load(url)
                .listener(new CoverRequestListener(activity, Uri.parse(url)))
                .transform(new RoundedCorners(AdState.cornerRadius))
                .into(target);
    }
}
