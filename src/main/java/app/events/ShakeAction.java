package app.events;

/**
 * What a shake starts: ShakeSensorListener calls onShake when the device is shaken.
 */
public final class ShakeAction implements ShakeSensorListener.OnShakeListener {
    public final Runnable action;

    public ShakeAction(Runnable action) {
        this.action = action;
    }

    public void onShake() {
        action.run();
    }
}
