// Stand-in for a Firebase heartbeat consumer (Firebase components are not served).
package deps;

public interface DependencyProvider {
}
