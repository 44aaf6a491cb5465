// Stand-in for a tracking SDK internal (not served): the callback a service container reads a value from.
package tracking;

public final class ServiceContainer {
    public interface ServiceCallback {
        int getValue();
    }
}
