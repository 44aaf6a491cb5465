package app.events;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import app.crash2.CrashShieldHandler;

public final class ShakeSensorListener implements SensorEventListener {
    
    public OnShakeListener listener;

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (CrashShieldHandler.isShielded(this)) {

        } else {
            try {
                if(listener != null) {
                    float[] values = event.values;
                    // Dividing by standard gravity (9.80665 m/s²) turns the readings into g, so a
                    // device at rest measures about 1 g in total.
                    double x = values[0] / 9.80665F;
                    double y = values[1] / 9.80665F;
                    double z = values[2] / 9.80665F;
                    // Total acceleration in units of g; above the threshold counts as a shake.
                    if(Math.sqrt(z * z + (y * y + x * x)) > 2.299999952316284) {
                        // The listener must be a ShakeAction. Any other type throws
                        // ClassCastException, which the shield handler catches.
                        OnShakeListener current = listener;
                        ((ShakeAction) current).onShake();

                    }
                }
            } catch (Throwable e) {
                CrashShieldHandler.handleThrowable(this, e);

            }

        }
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (CrashShieldHandler.isShielded(this)) {

            return;
        }
    }
    public interface OnShakeListener {

    }

}
