/*
 * A Provider whose kind, fixed at construction, picks what get returns. Kind 1 builds a new thread
 * pool on every call, so callers decide how often that happens.
 */
package component;

import android.os.StrictMode;

import app.concurrent.NamedThreadFactory;
import app.concurrent.ScheduledExecutorAdapter;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.perf.session.gauges.GaugeManager;

import component.provider.Provider;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class DefaultProvider implements Provider {
  public final int kind;

  public DefaultProvider(int value) {
    kind = value;
  }

  /**
   * Kind 0 gives an empty set, kind 1 a new executor, and any other kind the GaugeManager
   * instance.
   */
  @Override
  public final Object get() {
    switch (kind) {
      case 0:
        return Collections.emptySet();
      case 1:
        {
          ValueHolder<ScheduledExecutorService> scheduler = ExecutorsRegistrar.BG_EXECUTOR;
          // The pool size is the processor count but never below 2, so one core gives 2 threads
          // and eight cores give 8.
          int max = Math.max(2, Runtime.getRuntime().availableProcessors());
          // Every violation StrictMode detects is logged, and the policy goes to the thread
          // factory named Firebase Lite.
          StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog()
                  .build();
          ExecutorService service = Executors.newFixedThreadPool(max, new NamedThreadFactory("Firebase Lite", 0, policy));
          // The pool is wrapped together with the current ExecutorsRegistrar.SCHEDULER value.
          return new ScheduledExecutorAdapter(service, ExecutorsRegistrar.SCHEDULER.get());
        }
      default:
        return GaugeManager.getInstance();
    }
  }
}
