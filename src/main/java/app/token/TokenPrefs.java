package app.token;

import android.content.SharedPreferences;

import app.sdk.FeatureInit;

import java.util.HashSet;

public final class TokenPrefs {
    public final SharedPreferences tokenPrefs;

    public TokenPrefs() {
        HashSet<CrashListener> hashSet = com.facebook.c_2.a;
        FeatureInit.ensureInitialized();
        // Mode 0 is private; changing the file name opens a different, separate store.
        tokenPrefs = com.facebook.c_2.i.getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences",
                0
        );
    }

}
