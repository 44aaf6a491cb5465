// Stand-in for Firebase's inject Deferred (Firebase components are not served): only the type is named.
package component.provider;

public interface DeferredProvider<T> {
}
