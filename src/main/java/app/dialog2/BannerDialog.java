/*
 * A dialog that shows a promotional banner with a title, an image loaded from a URL, a close
 * button, an action button and, when the layout has an ad container, a native ad. The constructor
 * only stores the values. onCreate looks up the views and wires them: the close button gets
 * BannerDismissListener, and the action button gets BannerActionClickListener, which reads link,
 * title and activity back from this dialog.
 */
package app.dialog2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.game.coloringbook.R;

import ad.AdController;
import image.ImageLoadListener;

public final class BannerDialog extends BaseDialog {
    public final String link;
    public final String title;
    public final String imageUrl;
    public View actionButton;
    public final Activity activity;

    /**
     * The arguments come in the order title, link, imageUrl, which is not the order the fields are
     * declared in.
     */
    public BannerDialog(Activity activity, String title, String link, String imageUrl) {
        super(activity);
        this.imageUrl = imageUrl;
        this.link = link;
        this.title = title;
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_dialog);

        View closeButton = findViewById(R.id.banner_dialog_close);
        this.actionButton = findViewById(R.id.banner_dialog_action);

        TextView titleView = (TextView) findViewById(com.youth.banner.R.id.title);
        titleView.setText(title);
        closeButton.setOnClickListener(new BannerDismissListener(this));
        this.actionButton.setOnClickListener(new BannerActionClickListener(this));

        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        Activity activity = this.activity;
        final String imageUrl = this.imageUrl;
        // Glide loads the URL as a bitmap and shows the loading animation both while waiting and
        // after a failure; ImageLoadListener gets the same URL and the activity.
        Glide.with(imageView).asBitmap().error(R.drawable.anim_loading).placeholder(R.drawable.anim_loading)
                .listener(new ImageLoadListener(imageUrl, activity)).load(imageUrl).into(imageView);

        FrameLayout nativeAdContainer = (FrameLayout) findViewById(R.id.adContainer);
        // The native ad is requested only when the layout provides the container, because
        // findViewById returns null otherwise.
        if (nativeAdContainer != null) {
           AdController.showNativeAd(this.activity, nativeAdContainer, R.layout.native_ads_layout_free_play, "freePlayDialog");
        }
    }
}
