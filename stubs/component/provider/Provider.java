// Stand-in for Firebase's inject Provider (Firebase components are not served): hands out an instance.
package component.provider;

public interface Provider<T> {
    T get();
}
