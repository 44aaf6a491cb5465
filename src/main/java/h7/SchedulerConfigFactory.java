/*
 * Builds the SchedulerConfig for transport scheduling. For each of three priorities it sets a
 * delta, a maximum allowed delay and a set of flags, then pairs the resulting map with the uptime
 * clock. The constructor fixes the clock source, and get builds a new config on every call.
 */
package h7;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Provider;

public final class SchedulerConfigFactory implements Factory {

  public final Provider<Clock> clockProvider;

  /**
   * The clock always comes from the fixed uptime clock provider.
   */
  public SchedulerConfigFactory() {
    clockProvider = TimeModule_UptimeClockFactory.create();
  }

  /** Builds one config per priority; VERY_LOW additionally carries the DEVICE_IDLE flag. */
  @Override
  public final Object get() {
    Clock clock = clockProvider.get();
    HashMap<Priority, SchedulerConfig.ConfigValue> configs = new HashMap<>();

    Priority defaultPriority = Priority.DEFAULT;
    SchedulerConfig.ConfigValue.Builder defaultBuilder = SchedulerConfig.ConfigValue.builder();
    Set<SchedulerConfig.Flag> defaultFlags = Collections.emptySet();
    if (defaultFlags == null) {
      throw new NullPointerException("Null flags");
    }
    defaultBuilder.setFlags(defaultFlags);
    // DEFAULT gets a delta of 30 000 ms (30 s) and a maximum allowed delay of 86 400 000 ms, which
    // is 24 hours.
    defaultBuilder.setDelta(30000L);
    defaultBuilder.setMaxAllowedDelay(86400000L);
    configs.put(defaultPriority, defaultBuilder.build());

    Priority highestPriority = Priority.HIGHEST;
    SchedulerConfig.ConfigValue.Builder highestBuilder = SchedulerConfig.ConfigValue.builder();
    Set<SchedulerConfig.Flag> highestFlags = Collections.emptySet();
    if (highestFlags == null) {
      throw new NullPointerException("Null flags");
    }
    highestBuilder.setFlags(highestFlags);
    // HIGHEST uses a delta of 1 000 ms with the same 24-hour maximum delay.
    highestBuilder.setDelta(1000L);
    highestBuilder.setMaxAllowedDelay(86400000L);
    configs.put(highestPriority, highestBuilder.build());

    Priority veryLowPriority = Priority.VERY_LOW;
    SchedulerConfig.ConfigValue.Builder veryLowBuilder = SchedulerConfig.ConfigValue.builder();
    Set<SchedulerConfig.Flag> veryLowFlags = Collections.emptySet();
    if (veryLowFlags == null) {
      throw new NullPointerException("Null flags");
    }
    veryLowBuilder.setFlags(veryLowFlags);
    // For VERY_LOW, both the delay and the maximum delay are set to the one-day value.
    veryLowBuilder.setDelta(86400000L);
    veryLowBuilder.setMaxAllowedDelay(86400000L);
    SchedulerConfig.Flag[] idleFlagArray = {SchedulerConfig.Flag.DEVICE_IDLE};
    Set<SchedulerConfig.Flag> idleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlagArray)));
    if (idleFlags == null) {
      throw new NullPointerException("Null flags");
    }
    // This call replaces the empty set given earlier, so the built VERY_LOW config holds exactly
    // the unmodifiable DEVICE_IDLE set.
    veryLowBuilder.setFlags(idleFlags);
    configs.put(veryLowPriority, veryLowBuilder.build());

    // The clock is checked only after all three configs are built; a null clock aborts with
    // NullPointerException before create is reached.
    if (clock == null) {
      throw new NullPointerException("missing required property: clock");
    }
    // Every Priority value needs an entry in configs. Adding a priority without a block above makes
    // get() throw.
    if (configs.keySet().size() < Priority.values().length) {
      throw new IllegalStateException("Not all priorities have been configured");
    }
    new HashMap<>();
    // create pairs the clock with the priority map. The result is returned as Object because the
    // class implements the raw Factory interface.
    return SchedulerConfig.create(clock, configs);
  }
}
