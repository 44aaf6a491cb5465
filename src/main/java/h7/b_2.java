package h7;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/** Creates an {@link a_2} from the given providers. */
public final class b_2 implements Factory {

  public final Provider<Executor> b;
  public final Provider<BackendRegistry> c;
  public final Provider<WorkScheduler> d;
  public final Provider<EventStore> e;
  public final Provider<SynchronizationGuard> f;

  /**
   * The scheduler provider is typed e_2, not the generic provider type.
   */
  public b_2(
      Provider executorProvider,
      Provider eventStoreProvider,
      e_2 schedulerProvider,
      Provider uploaderProvider,
      Provider guardProvider) {
    b = executorProvider;
    this.c = eventStoreProvider;
    this.d = schedulerProvider;
    this.e = uploaderProvider;
    this.f = guardProvider;
  }

  /**
   * Every call pulls all five providers and builds a new a_2. Nothing is cached here.
   */
  @Override
  public final Object get() {
    Executor executor = b.get();
    BackendRegistry eventStore = c.get();
    WorkScheduler scheduler = d.get();
    EventStore uploader = e.get();
    SynchronizationGuard guard = f.get();
    return new a_2(executor, eventStore, scheduler, uploader, guard);
  }
}
