// Stand-in for Firebase's components Component (Firebase components are not served): a type and its factory.
package component;

public final class ComponentDefinition<T> {
    public final Class<T> type;
    public final ComponentFactory<T> factory;

    public ComponentDefinition(Class<T> type, ComponentFactory<T> factory) {
        this.type = type;
        this.factory = factory;
    }
}
