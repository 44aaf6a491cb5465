package android.coloring.tm.monetize;

import android.app.Application;

/**
 * The app's Application base; GameApp brings up the app's services on top of it.
 */
public class AdApplication extends Application {
}
