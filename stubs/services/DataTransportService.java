// Stand-in for Firebase's heartbeat service (Firebase components are not served): keeps what its factory hands it.
package services;

import android.content.Context;

import component.provider.Provider;
import deps.DependencyProvider;

import java.util.Set;
import java.util.concurrent.Executor;

public final class DataTransportService {
    public final Context context;
    public final String key;
    public final Provider<ServiceDescriptor> descriptors;
    public final Set<DependencyProvider> consumers;
    public final Executor executor;

    public DataTransportService(Context context, String key, Provider<ServiceDescriptor> descriptors, Set<DependencyProvider> consumers, Executor executor) {
        this.context = context;
        this.key = key;
        this.descriptors = descriptors;
        this.consumers = consumers;
        this.executor = executor;
    }
}
