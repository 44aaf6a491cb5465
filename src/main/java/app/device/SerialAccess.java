package app.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app may read the device serial (READ_PHONE_STATE granted).
 */
public final class SerialAccess {

    /** 1 when the serial may be read through Build.getSerial(), else 0. */
    public static int getAccessState(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }
}
