package h7;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

/**
 * One operation: take a payload for a transport context together with a callback. DefaultScheduler implements
 * it by queueing the work on an executor.
 */
public interface Scheduler {

  void schedule(TransportContext transportContext, EventInternal eventPayload, TransportScheduleCallback sendCallback);
}
