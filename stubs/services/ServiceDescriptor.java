// Stand-in for a Firebase user-agent publisher (Firebase components are not served).
package services;

public interface ServiceDescriptor {
}
