// Stand-in for Firebase's ExecutorsRegistrar (Firebase is not served): the shared background executor and scheduler.
package com.google.firebase.concurrent;

import component.ValueHolder;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsRegistrar {
    public static final ValueHolder<ScheduledExecutorService> BG_EXECUTOR =
            new ValueHolder<>(() -> Executors.newScheduledThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors())));
    public static final ValueHolder<ScheduledExecutorService> SCHEDULER =
            new ValueHolder<>(Executors::newSingleThreadScheduledExecutor);
}
