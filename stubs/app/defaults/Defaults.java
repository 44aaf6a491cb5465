// Stand-in for Firebase's data-collection defaults (Firebase is not served): one shared instance.
package app.defaults;

public final class Defaults {
    public static final Defaults instance = new Defaults();
}
