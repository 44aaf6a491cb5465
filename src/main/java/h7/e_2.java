package h7;

import android.content.Context;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

import javax.inject.Provider;

public final class e_2 implements Factory {
  public final Provider<Context> b;
  public final Provider<EventStore> c;
  public final Provider<SchedulerConfig> d;
  public final Provider<Clock> e;

  /**
   * The wall clock is fixed to the event clock provider and is not supplied by the caller.
   */
  public e_2(Provider applicationContext, Provider creationContextFactory, d_2 config) {
    TimeModule_EventClockFactory wallClock = TimeModule_EventClockFactory.create();
    this.b = applicationContext;
    c = creationContextFactory;
    this.d = config;
    e = wallClock;
  }

  @Override
  public final Object get() {
    Context context = b.get();
    EventStore eventStore = c.get();
    SchedulerConfig schedulerConfig = d.get();
    Clock clock = e.get();
    // Builds a new JobInfoScheduler on every call from the context, event store and scheduler config.
    return new JobInfoScheduler(context, eventStore, schedulerConfig);
  }
}
