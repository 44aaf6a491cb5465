package adpool;

/**
 * The one base of every ad callback. Each event has an empty default, so a caller overrides only
 * what it needs. onAdResult is how an ad hands its outcome to the caller before onAdDismissed:
 * 1 when the ad ran its course (a rewarded ad earned its reward, an interstitial was closed), any
 * other value when a rewarded ad was closed early or the ad could not be shown.
 */
public abstract class AdCallback {
    public void onAdLoaded(String placement) {
    }

    public void onAdShown(int adFormat, String placement) {
    }

    public void onAdImpression(String placement) {
    }

    public void onAdClicked(String placement) {
    }

    public void onAdFailed(int code, String message) {
    }

    public void onAdResult(int result, String placement) {
    }

    public void onAdDismissed(String placement) {
    }
}
