// Stand-in for the Google Mobile Ads SDK (AdMob) mediation API: what AdMob hands to a rewarded load.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public class MediationRewardedAdConfiguration {
    private final Context context;

    public MediationRewardedAdConfiguration(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
