/*
 * A Provider that hands back its stored value. Kind 0 casts the value to a Firebase
 * ComponentRegistrar, and any other kind casts it to a ComponentHolder and wraps it in a new
 * ProviderWrapper on each call. A value of the wrong type for its kind throws ClassCastException
 * on get.
 */
package component;

import app.component.ComponentHolder;
import app.defaults.Defaults;

import com.google.firebase.components.ComponentRegistrar;

import component.provider.Provider;
import component.provider.ProviderWrapper;

public final class WrappedProvider implements Provider {
  public final int kind;
  public final Object value;

  public WrappedProvider(Object value, int kind) {
    this.kind = kind;
    this.value = value;
  }

  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return (ComponentRegistrar)value;
      default:
        {
          ComponentHolder holder = (ComponentHolder)value;
          // reading the field makes sure Defaults is initialized
          Object defaults = Defaults.instance;
          return new ProviderWrapper(holder);
        }
    }
  }
}
