// Stand-in for Firebase Remote Config's component factory (Firebase components are not served): the qualified value from the container.
package com.google.firebase.remoteconfig;

import component.ComponentContainer;
import component.ComponentKey;

public final class RemoteConfigRegistrar {
    public static Object a(ComponentKey<?> key, ComponentContainer container) {
        return container.getQualified(key);
    }
}
