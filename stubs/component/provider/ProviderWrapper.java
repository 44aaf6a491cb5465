// Stand-in for Firebase's lazy provider of a component holder (Firebase components are not served).
package component.provider;

public final class ProviderWrapper implements Provider<Object> {
    public final Object value;

    public ProviderWrapper(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
