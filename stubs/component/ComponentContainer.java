// Stand-in for Firebase's restricted component container (Firebase components are not served): what a factory may read.
package component;

import component.provider.Provider;

import java.util.Set;

public final class ComponentContainer {
    public final ComponentDefinition<?> component;
    public final ComponentRuntime runtime;

    public ComponentContainer(ComponentDefinition<?> component, ComponentRuntime runtime) {
        this.component = component;
        this.runtime = runtime;
    }

    public <T> T get(Class<T> type) {
        Provider<T> provider = runtime.getProvider(type);
        return provider == null ? null : provider.get();
    }

    public <T> Provider<T> getProvider(Class<T> type) {
        return runtime.getProvider(type);
    }

    public <T> Set<T> getAll(Class<T> type) {
        return runtime.getAll(type);
    }

    /** The value registered for the key's type (the stand-in keeps no qualifiers). */
    public <T> T getQualified(ComponentKey<T> key) {
        return get(key.type);
    }
}
