// Stand-in for Google DataTransport's SchedulerConfig (DataTransport is not served): the upload delays and job flags of each priority.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;
import java.util.Set;

/**
 * Only stores a clock and per-priority values; DataTransport also computes upload delays.
 */
public final class SchedulerConfig {
    public final Clock clock;
    public final Map<Priority, ConfigValue> values;

    private SchedulerConfig(Clock clock, Map<Priority, ConfigValue> values) {
        this.clock = clock;
        this.values = values;
    }

    public static SchedulerConfig create(Clock clock, Map<Priority, ConfigValue> values) {
        return new SchedulerConfig(clock, values);
    }

    public enum Flag {
        NETWORK_UNMETERED,
        DEVICE_IDLE,
        DEVICE_CHARGING
    }

    public static final class ConfigValue {
        public final long delta;
        public final long maxAllowedDelay;
        public final Set<Flag> flags;

        ConfigValue(long delta, long maxAllowedDelay, Set<Flag> flags) {
            this.delta = delta;
            this.maxAllowedDelay = maxAllowedDelay;
            this.flags = flags;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private long delta;
            private long maxAllowedDelay;
            private Set<Flag> flags;

            public Builder setDelta(long delta) {
                this.delta = delta;
                return this;
            }

            public Builder setMaxAllowedDelay(long maxAllowedDelay) {
                this.maxAllowedDelay = maxAllowedDelay;
                return this;
            }

            public Builder setFlags(Set<Flag> flags) {
                this.flags = flags;
                return this;
            }

            /**
             * DataTransport throws for unset properties; this builds with zero delays and null
             * flags.
             */
            public ConfigValue build() {
                return new ConfigValue(delta, maxAllowedDelay, flags);
            }
        }
    }
}
