package component;

import component.provider.DeferredProvider;
import component.provider.Provider;

import java.util.Set;

/**
 * Looks up components by class or by ComponentBuilder: directly, lazily, as a provider, or as the
 * whole set.
 */
public interface ComponentLookup {
  <T> T getComponent(Class<T> lookup);

  <T> DeferredProvider<T> getDeferred(ComponentBuilder<T> lookup);

  <T> Provider<T> getProvider(Class<T> lookup);

  <T> Provider<T> getKeyedProvider(ComponentBuilder<T> lookup);

  <T> Set<T> getAllOf(ComponentBuilder<T> lookup);

  <T> T getInstance(ComponentBuilder<T> lookup);
}
