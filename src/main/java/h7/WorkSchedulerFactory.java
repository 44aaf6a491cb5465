package h7;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

import javax.inject.Provider;

public final class WorkSchedulerFactory implements Factory {
  public final Provider<Context> contextProvider;
  public final Provider<EventStore> eventStoreProvider;
  public final Provider<SchedulerConfig> configProvider;
  public final Provider<Clock> clockProvider;

  /**
   * The wall clock is fixed to the event clock provider and is not supplied by the caller.
   */
  public WorkSchedulerFactory(Provider contextProvider, Provider eventStoreProvider, SchedulerConfigFactory configProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.configProvider = configProvider;
    clockProvider = TimeModule_EventClockFactory.create();
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    EventStore eventStore = eventStoreProvider.get();
    SchedulerConfig schedulerConfig = configProvider.get();
    Clock clock = clockProvider.get();
    // Builds a new JobInfoScheduler on every call from the context, event store and scheduler config.
    return new JobInfoScheduler(context, eventStore, schedulerConfig);
  }
}
