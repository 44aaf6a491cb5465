/*
 * Holds app-wide values that the constructor sets once: the application as a Context, a Handler, a
 * base URL and a category string, all exposed as final fields.
 */
package app.util;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import app.services.AppServiceProvider;

public final class AppServices implements AppServiceProvider {
    public final String category;
    public final Context context;
    public final Handler mainHandler;
    public final String baseUrl;

    public AppServices(Application app, Handler handler, String baseUrl, String category) {
        this.category = category;
        context = app;
        mainHandler = handler;
        this.baseUrl = baseUrl;
    }
}
