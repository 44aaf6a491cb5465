/*
 * Fills an AdMob native ad layout from a loaded ad in one static call. It first tells the
 * NativeAdView which child views hold each asset, then copies each asset in and hides the view of
 * any asset the ad lacks, and finally attaches the ad.
 */
package ad;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.coloringbook.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Binds a loaded native ad to an inflated native layout: headline, body, call to action and
 * icon, each hidden when the ad has none, then registers the ad with the view.
 */
public final class NativeAdBinder {

    public static void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // The four asset views are looked up by id in the inflated layout, so that layout must
        // contain ad_headline, ad_body, ad_call_to_action and ad_app_icon.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // A missing body or call to action becomes INVISIBLE, which keeps its space in the layout;
        // the icon below uses GONE instead, so its space collapses.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set back to VISIBLE here, so a view hidden for an earlier ad shows
            // again if the same layout is filled twice.
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called only after every asset view is set and filled, so the ad is attached to a
        // complete view.
        adView.setNativeAd(nativeAd);
    }
}
