// Stand-in for Firebase's ComponentRuntime (Firebase components are not served): finds each type's definitions.
package component;

import com.google.firebase.components.ComponentRegistrar;

import component.provider.Provider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ComponentRuntime {
    public final List<ComponentDefinition<?>> definitions = new ArrayList<>();

    public ComponentRuntime(List<ComponentRegistrar> registrars, ComponentRegistrarLoader loader) {
        for (ComponentRegistrar registrar : registrars) {
            definitions.addAll(loader.getComponents(registrar));
        }
    }

    /** The first definition of the type, as a provider; null when none is registered. */
    public <T> Provider<T> getProvider(Class<T> type) {
        for (ComponentDefinition<?> definition : definitions) {
            if (definition.type == type) {
                return new ComponentProvider(this, definition);
            }
        }
        return null;
    }

    public <T> Set<T> getAll(Class<T> type) {
        Set<T> all = new HashSet<>();
        for (ComponentDefinition<?> definition : definitions) {
            if (definition.type == type) {
                all.add((T) new ComponentProvider(this, definition).get());
            }
        }
        return all;
    }
}
