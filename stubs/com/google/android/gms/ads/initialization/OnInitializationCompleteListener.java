// Stand-in for the Google Mobile Ads SDK (AdMob): init listener.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
