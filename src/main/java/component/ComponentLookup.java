package component;

import component.provider.DeferredProvider;
import component.provider.Provider;

import java.util.Set;

/**
 * Looks up components by class or by ComponentKey: directly, lazily, as a provider, or as the
 * whole set.
 */
public interface ComponentLookup {
  <T> T getComponent(Class<T> lookup);

  <T> DeferredProvider<T> getDeferred(ComponentKey<T> lookup);

  <T> Provider<T> getProvider(Class<T> lookup);

  <T> Provider<T> getKeyedProvider(ComponentKey<T> lookup);

  <T> Set<T> getAllOf(ComponentKey<T> lookup);

  <T> T getInstance(ComponentKey<T> lookup);
}
