/*
 * Creates a component object from the ComponentContainer it is given.
 */
package component;

public interface ComponentFactory<T> {
  Object create(ComponentContainer container);
}
