// Stand-in for Firebase's ComponentRegistrar (Firebase components are not served): a library's component list.
package com.google.firebase.components;

import component.ComponentDefinition;

import java.util.List;

public interface ComponentRegistrar {
    List<ComponentDefinition<?>> getComponents();
}
