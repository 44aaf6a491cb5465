/*
 * Schedules a transport event off the caller's thread. The executor task finds the backend named
 * by the event's transport context and lets it decorate the payload. It then persists the event
 * and asks the work scheduler to schedule work for that context. The caller learns the outcome
 * only through the callback: null on success, or the exception on failure.
 */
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

public final class DefaultScheduler implements Scheduler {
  /**
   * The logger is named after TransportRuntime, not after this class.
   */
  public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
  public final Executor executor;
  public final BackendRegistry backendRegistry;
  public final WorkScheduler workScheduler;
  public final EventStore eventStore;
  public final SynchronizationGuard guard;

  public DefaultScheduler(
      Executor executor,
      BackendRegistry backendRegistry,
      WorkScheduler scheduler,
      EventStore eventStore,
      SynchronizationGuard guard) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    workScheduler = scheduler;
    this.eventStore = eventStore;
    this.guard = guard;
  }

  /** Hands the work for the given context and payload to the executor. */
  @Override
  public final void schedule(
      final TransportContext transportContext,
      final EventInternal eventPayload,
      final TransportScheduleCallback sendCallback) {
    // Returns at once. The callback, context and payload are captured for the task that runs on the executor.
    executor.execute(() -> {
      try {
        // An unregistered backend name ends the task with an IllegalArgumentException passed to
        // the callback, and nothing is stored.
        TransportBackend backend = backendRegistry.get(transportContext.getBackendName());
        if (backend == null) {
          String message = String.format("Transport backend '%s' is not registered", transportContext.getBackendName());
          logger.warning(message);
          sendCallback.onSchedule(new IllegalArgumentException(message));
          return;
        }
        EventInternal decorated = backend.decorate(eventPayload);
        // Persisting the event and scheduling its work run together inside the guard's critical
        // section.
        guard.runCriticalSection(() -> {
          eventStore.persist(transportContext, decorated);
          workScheduler.schedule(transportContext, 1);
          return null;
        });
        sendCallback.onSchedule(null);
      } catch (Exception ex) {
        logger.warning("Error scheduling event " + ex.getMessage());
        sendCallback.onSchedule(ex);
      }
    });
  }
}
