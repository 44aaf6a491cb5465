// Stand-in for Firebase's app holder (Firebase components are not served): the app's persistence key.
package core;

public final class ComponentHolder {
    private final String key;

    public ComponentHolder(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
