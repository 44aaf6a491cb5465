/*
 * A Provider whose get calls the stored definition's factory with a new ComponentContainer built
 * from that definition and the runtime. No result is kept, so each call runs the factory again.
 */
package component;

import component.provider.Provider;

public final class ComponentProvider implements Provider {
  public final ComponentRuntime registry;
  public final ComponentDefinition container;

  public ComponentProvider(
          ComponentRuntime registry,
          ComponentDefinition container) {
    this.registry = registry;
    this.container = container;
  }

  @Override
  public final Object get() {
    ComponentDefinition<?> component = container;
    ComponentRuntime componentRegistry = registry;
    return component.factory.create(new ComponentContainer(
      component,
      componentRegistry
    ));
  }
}
