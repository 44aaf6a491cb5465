/*
 * Sends the app index payload through a Graph request unless its MD5 hash equals the owner's
 * lastHash. run computes the hash, compares it with that stored value, builds the request with
 * AppIndexUploader.createRequest and passes it with the hash to owner.sendHash. Every step runs
 * inside CrashShieldHandler, which can skip the task or take any error it throws.
 */
package app.events;

import app.crash2.CrashShieldHandler;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;

import java.util.HashSet;

import com.facebook.internal.Utility;
import com.facebook.internal.Validate;

public final class HashUploadTask implements Runnable {

    public final String payload;
    public final AppIndexUploader owner;

    public HashUploadTask(final AppIndexUploader owner, final String payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // A shielded task returns before hashing, so nothing is sent.
        if (CrashShieldHandler.isShielded(this)) {
            return;
        }

        try {
            // If the hash is null, the comparison is skipped and the request is still sent with a
            // null hash.
            final String digest = Utility.md5hash(this.payload);
            final AccessToken currentToken = AccessToken.getCurrentAccessToken();
            // Nothing is sent when the content hash matches the last one sent.
            if (digest != null) {
                // This stays null when AppIndexUploader is shielded or the read throws, so the
                // equality test fails and the upload goes ahead.
                String storedHash = null;
                // The owner's field is read under its own shield check, kept apart from this
                // task's.
                if (!CrashShieldHandler.isShielded(AppIndexUploader.class)) {
                    try {
                        storedHash = this.owner.lastHash;
                    } catch (Throwable e) {
                        CrashShieldHandler.handleThrowable(AppIndexUploader.class, e);
                    }
                }
                if (digest.equals(storedHash)) {
                    return;
                }
            }

            final HashSet<?> sdkSettings = new HashSet<>(FacebookSdk.getLoggingBehaviors());
            // If this throws, the catch below hands the error to CrashShieldHandler and no request
            // is built.
            Validate.sdkInitialized();
            final GraphRequest request = AppIndexUploader.createRequest(this.payload, currentToken, FacebookSdk.getApplicationId());
            // The hash goes with the request so the owner can match it against later payloads.
            this.owner.sendHash(request, digest);
        } catch (Throwable e) {
            CrashShieldHandler.handleThrowable(this, e);
        }
    }
}
