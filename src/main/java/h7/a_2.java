package h7;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Moves each call onto the executor and keeps the store, scheduler, uploader and guard that travel
 * with it.
 */
public final class a_2 implements c_2 {
  /**
   * The logger is named after TransportRuntime, not after this class.
   */
  public static final Logger f = Logger.getLogger(TransportRuntime.class.getName());
  public final Executor b;
  public final BackendRegistry c;
  public final WorkScheduler a;
  public final EventStore d;
  public final SynchronizationGuard e;

  public a_2(
      Executor executor,
      BackendRegistry eventStore,
      WorkScheduler scheduler,
      EventStore uploader,
      SynchronizationGuard guard) {
    b = executor;
    this.c = eventStore;
    a = scheduler;
    d = uploader;
    e = guard;
  }

  /** Hands the work for the given context and payload to the executor. */
  @Override
  public final void a(
      final TransportContext transportContext,
      final EventInternal eventPayload,
      final TransportScheduleCallback sendCallback) {
    // Returns at once. The callback, context and payload are captured for the task that runs on b.
    b.execute(() -> {
      try {
        TransportBackend backend = c.get(transportContext.getBackendName());
        if (backend == null) {
          String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
          f.warning(message);
          sendCallback.onSchedule(new IllegalArgumentException(message));
          return;
        }
        EventInternal decorated = backend.decorate(eventPayload);
        e.runCriticalSection(() -> {
          d.persist(transportContext, decorated);
          a.schedule(transportContext, 1);
          return null;
        });
        sendCallback.onSchedule(null);
      } catch (Exception ex) {
        f.warning("Error scheduling event " + ex.getMessage());
        sendCallback.onSchedule(ex);
      }
    });
  }
}
