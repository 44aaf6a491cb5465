/*
 * Opens the private SharedPreferences file named for the SDK's AccessTokenManager.
 * Validate.sdkInitialized throws when the Facebook SDK is not initialized, so build this only
 * afterwards; the check must run before getApplicationContext.
 */
package app.token;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.internal.Validate;

import java.util.Set;

public final class TokenPrefs {
    public final SharedPreferences tokenPrefs;

    public TokenPrefs() {
        Set<LoggingBehavior> loggingBehaviors = FacebookSdk.getLoggingBehaviors();
        Validate.sdkInitialized();
        // Changing the file name opens a different, separate store.
        tokenPrefs = FacebookSdk.getApplicationContext().getSharedPreferences(
                "com.facebook.AccessTokenManager.SharedPreferences",
                Context.MODE_PRIVATE
        );
    }

}
