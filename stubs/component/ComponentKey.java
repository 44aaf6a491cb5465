// Stand-in for Firebase's components Qualified (Firebase components are not served): a type under a qualifier.
package component;

import java.util.Objects;

public final class ComponentKey<T> {
    public final Class<?> qualifier;
    public final Class<T> type;

    public ComponentKey(Class<?> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ComponentKey && ((ComponentKey<?>) o).qualifier == qualifier
                && ((ComponentKey<?>) o).type == type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, type);
    }
}
