// Stand-in for DivKit's lifecycle callbacks (not served here).
package app.divcore;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();
}
