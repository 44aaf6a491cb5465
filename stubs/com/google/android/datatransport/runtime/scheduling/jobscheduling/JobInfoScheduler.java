// Stand-in for Google DataTransport's JobInfoScheduler (DataTransport is not served): keeps the upload attempts it is asked to schedule.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike DataTransport, schedule only records each context, ignores the attempt number and starts
 * no job.
 */
public final class JobInfoScheduler implements WorkScheduler {
    public final Context context;
    public final EventStore eventStore;
    public final SchedulerConfig config;
    public final List<TransportContext> scheduled = new ArrayList<>();

    public JobInfoScheduler(Context context, EventStore eventStore, SchedulerConfig config) {
        this.context = context;
        this.eventStore = eventStore;
        this.config = config;
    }

    @Override
    public void schedule(TransportContext transportContext, int attemptNumber) {
        scheduled.add(transportContext);
    }
}
