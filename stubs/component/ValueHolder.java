// Stand-in for Firebase's components Lazy (Firebase components are not served): makes its value once, on first get.
package component;

import component.provider.Provider;

public final class ValueHolder<T> implements Provider<T> {
    private final Provider<T> source;
    private T value;

    public ValueHolder(Provider<T> source) {
        this.source = source;
    }

    @Override
    public synchronized T get() {
        if (value == null) {
            value = source.get();
        }
        return value;
    }
}
