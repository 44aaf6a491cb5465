/*
 * Binds home banner items into the banner. Each slide loads its image from a CDN path built from
 * the item's banner name, showing a loading drawable both while it loads and on error. Each slide
 * also gets a click listener that carries its position.
 */
package app.ui.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.game.coloringbook.R;
import com.game.coloringbook.http.RequestClient;
import com.game.coloringbook.item.BannerFactory;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public final class HomeBannerAdapter extends BannerImageAdapter {


    public final HomeFragment fragment;


    public HomeBannerAdapter(HomeFragment f, List<BannerFactory.BannerItem> list) {
        super(list);
        this.fragment = f;
    }

    @Override
    public final void onBindView(Object holder, Object data, int position, int size) {
        BannerImageHolder bannerImageHolder = (BannerImageHolder) holder;
        BannerFactory.BannerItem item = (BannerFactory.BannerItem) data;
        // A null item leaves the slide unbound.
        if (item != null) {
            try {
                // Binding is skipped while the fragment has no activity, so a detached fragment
                // leaves the slide untouched.
                if (fragment.getActivity() != null) {
                    String absoluteUrl = RequestClient.buildCdnPath("images/" + item.getBanner());
                    // FIT_XY stretches the image to fill the whole slide, ignoring its aspect
                    // ratio.
                    if (bannerImageHolder.imageView != null)
                        bannerImageHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ((RequestBuilder) ((RequestBuilder) Glide.with(bannerImageHolder.itemView).load(absoluteUrl).placeholder(R.drawable.banner_loading)).error(R.drawable.banner_loading)).into(bannerImageHolder.imageView);

                    bannerImageHolder.itemView.setOnClickListener(new BannerClickListener(this, position));


                }
            } catch (Exception e) {
                // Any failure while binding is printed, and the slide stays as it was.
                e.printStackTrace();
            }
        }
    }
}
