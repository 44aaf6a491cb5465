/*
 * Turns accelerometer readings into shake events: each reading is scaled to units of gravity and,
 * when the total magnitude is above 2.3 g, the listener's onShake is called. All work runs under
 * CrashShieldHandler and stops when no listener is set.
 */
package app.events;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.crash2.CrashShieldHandler;

public final class ShakeSensorListener implements SensorEventListener {
    
    /**
     * Must also be a ShakeAction, since onSensorChanged casts it to call onShake.
     */
    public OnShakeListener listener;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (CrashShieldHandler.isShielded(this)) {

        } else {
            try {
                if(listener != null) {
                    float[] values = event.values;
                    // Dividing by standard gravity gives g units, so a device at rest reads close
                    // to 1.
                    double x = values[0] / SensorManager.GRAVITY_EARTH;
                    double y = values[1] / SensorManager.GRAVITY_EARTH;
                    double z = values[2] / SensorManager.GRAVITY_EARTH;
                    // Total acceleration in units of g; above the threshold counts as a shake.
                    if(Math.sqrt(z * z + (y * y + x * x)) > 2.3F) {
                        ((ShakeAction) listener).onShake();

                    }
                }
            } catch (Throwable e) {
                // Errors, including a failed cast of the listener, go to CrashShieldHandler
                // instead of the sensor thread.
                CrashShieldHandler.handleThrowable(this, e);

            }

        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes are ignored whether or not the listener is shielded.
        if (CrashShieldHandler.isShielded(this)) {

            return;
        }
    }
    /**
     * Declares no methods; shakes are delivered through ShakeAction.
     */
    public interface OnShakeListener {

    }

}
