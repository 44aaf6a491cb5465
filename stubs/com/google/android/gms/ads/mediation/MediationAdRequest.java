// Stand-in for the Google Mobile Ads SDK (AdMob) mediation API: the request of a banner or interstitial load.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
