package ad;

import adpool.AdCallback;

/**
 * Each event goes to whatever AdController.nativeCallback holds at that moment, so a later
 * replacement takes over. When it is null, the event is dropped.
 */
public final class ForwardingAdCallback extends AdCallback {
    @Override
    public final void onAdImpression(String placement) {
        if(AdController.nativeCallback != null) {
            AdController.nativeCallback.onAdImpression(placement);
        }
    }

    @Override
    public final void onAdShown(int adFormat, String placement) {
        if(AdController.nativeCallback != null) {
            AdController.nativeCallback.onAdShown(adFormat, placement);
        }
    }

    @Override
    public final void onAdFailed(int adFormat, String placement) {
        if(AdController.nativeCallback != null) {
            AdController.nativeCallback.onAdFailed(adFormat, placement);
        }
    }

    @Override
    public final void onAdClicked(String placement) {
        if(AdController.nativeCallback != null) {
            AdController.nativeCallback.onAdClicked(placement);
        }
    }
}
