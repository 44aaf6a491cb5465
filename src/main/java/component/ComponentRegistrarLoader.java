/*
 * Turns one Firebase ComponentRegistrar into the list of component definitions it yields.
 */
package component;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

public interface ComponentRegistrarLoader {
  List<ComponentDefinition<?>> getComponents(ComponentRegistrar componentRegistrar);
}
