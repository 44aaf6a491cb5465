/*
 * Receives the consent form's dismissal callback, and when an error is passed, formats its code
 * and message as "code: message"; a null error does nothing.
 */
package app.util;

import androidx.annotation.Nullable;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissLogger implements ConsentForm.OnConsentFormDismissedListener {

	@Override
	public final void onConsentFormDismissed(@Nullable FormError error) {
		if (error != null) {
			String.format("%s: %s", error.getErrorCode(), error.getMessage());
		}
	}
}
