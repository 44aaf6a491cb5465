package app.services;

/**
 * The app-wide services (application context, main handler, base URL) that AppServices holds.
 */
public interface AppServiceProvider {
}
