/*
 * Builds a DefaultScheduler for the injection graph. The work-scheduler provider is a
 * WorkSchedulerFactory, whose get() creates a new JobInfoScheduler from a freshly built
 * SchedulerConfig. Because of that, every DefaultScheduler this factory returns gets its own work
 * scheduler and config.
 */
package h7;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/** Creates a {@link DefaultScheduler} from the given providers. */
public final class DefaultSchedulerFactory implements Factory {

  /**
   * The constructor takes raw Providers, so a provider of the wrong type is not caught here; it
   * fails with a ClassCastException later, when get() assigns its value.
   */
  public final Provider<Executor> executorProvider;
  public final Provider<BackendRegistry> backendRegistryProvider;
  public final Provider<WorkScheduler> workSchedulerProvider;
  public final Provider<EventStore> eventStoreProvider;
  public final Provider<SynchronizationGuard> guardProvider;

  /**
   * The scheduler provider is typed WorkSchedulerFactory, not the generic provider type.
   */
  public DefaultSchedulerFactory(
      Provider executorProvider,
      Provider backendRegistryProvider,
      WorkSchedulerFactory schedulerProvider,
      Provider eventStoreProvider,
      Provider guardProvider) {
    this.executorProvider = executorProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    // Typed as a WorkSchedulerFactory but stored as a plain provider, so get() only sees it
    // through Provider.get().
    this.workSchedulerProvider = schedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.guardProvider = guardProvider;
  }

  /**
   * Every call pulls all five providers and builds a new DefaultScheduler. Nothing is cached here.
   */
  @Override
  public final Object get() {
    Executor executor = executorProvider.get();
    BackendRegistry backendRegistry = backendRegistryProvider.get();
    WorkScheduler scheduler = workSchedulerProvider.get();
    EventStore eventStore = eventStoreProvider.get();
    SynchronizationGuard guard = guardProvider.get();
    return new DefaultScheduler(executor, backendRegistry, scheduler, eventStore, guard);
  }
}
