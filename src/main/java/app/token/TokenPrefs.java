package app.token;

import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Validate;

import java.util.Set;

public final class TokenPrefs {
    public final SharedPreferences tokenPrefs;

    public TokenPrefs() {
        Set<LoggingBehavior> hashSet = FacebookSdk.getLoggingBehaviors();
        Validate.sdkInitialized();
        // Mode 0 is private; changing the file name opens a different, separate store.
        tokenPrefs = FacebookSdk.getApplicationContext().getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences",
                0
        );
    }

}
