// Stand-in for the Google Mobile Ads SDK (AdMob) mediation API: lifecycle of a banner or interstitial adapter.
package com.google.android.gms.ads.mediation;

public interface MediationAdapter {
    void onDestroy();

    void onPause();

    void onResume();
}
