/*
 * Two parts are tested. ComponentRuntime must build components from a registrar's definitions,
 * resolving dependencies through c.get, and the default providers are checked at indices 0 and 1.
 * The h7 factories must build a scheduler that stores and schedules only for a backend the
 * registry knows. The scheduler is wired with an inline executor, a registry that knows only
 * "cct", a store that appends to a list and a guard that runs each critical section directly. As a
 * result, every effect can be checked right after schedule returns.
 */
package component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.game.coloringbook.AppTestRunner;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class FirebasePiecesTest {

    @Test
    public void runtimeBuildsComponentsFromRegistrarsWithTheirDependencies() throws Exception {
        ComponentRegistrar registrar = () -> Arrays.asList(
                new ComponentDefinition<>(Integer.class, c -> 42),
                new ComponentDefinition<>(String.class, c -> "n=" + c.get(Integer.class)),
                new ComponentDefinition<>(Object.class, c -> new Object()));
        ComponentRuntime runtime = new ComponentRuntime(Collections.singletonList(registrar), ComponentRegistrar::getComponents);

        assertEquals("n=42", runtime.getProvider(String.class).get());
        // Each get builds a new Object, so the runtime does not cache this component.
        assertNotSame(runtime.getProvider(Object.class).get(), runtime.getProvider(Object.class).get());
        // WrappedProvider at index 0 returns the registrar it wraps.
        assertSame(registrar, new WrappedProvider(registrar, 0).get());
        assertEquals(Collections.emptySet(), new DefaultProvider(0).get());

        CountDownLatch ran = new CountDownLatch(1);
        ((ExecutorService) new DefaultProvider(1).get()).execute(ran::countDown);
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void schedulerPersistsAndSchedulesOnlyForARegisteredBackend() {
        List<EventInternal> stored = new ArrayList<>();
        EventStore store = (context, event) -> stored.add(event);
        SchedulerConfig config = (SchedulerConfig) new h7.SchedulerConfigFactory().get();
        JobInfoScheduler jobs = (JobInfoScheduler) new h7.WorkSchedulerFactory(
                RuntimeEnvironment::getApplication, () -> store, new h7.SchedulerConfigFactory()).get();
        SynchronizationGuard guard = SynchronizationGuard.CriticalSection::execute;
        // Runnable::run as the executor keeps schedule synchronous. The registry returns an
        // identity backend for "cct" and null for any other name.
        h7.DefaultScheduler scheduler = (h7.DefaultScheduler) new h7.DefaultSchedulerFactory(() -> (java.util.concurrent.Executor) Runnable::run,
                () -> (com.google.android.datatransport.runtime.backends.BackendRegistry)
                        name -> "cct".equals(name) ? event -> event : null,
                new h7.WorkSchedulerFactory(RuntimeEnvironment::getApplication, () -> store, new h7.SchedulerConfigFactory()),
                () -> store, () -> guard).get();

        // Starts out non-null, so assertNull proves the callback ran and reported no error.
        Exception[] result = {new Exception("not called")};
        EventInternal event = new EventInternal();
        scheduler.schedule(new TransportContext("cct"), event, error -> result[0] = error);
        assertNull(result[0]);
        assertEquals(Collections.singletonList(event), stored);
        // Exactly one job was handed to the work scheduler.
        assertEquals(1, ((JobInfoScheduler) scheduler.workScheduler).scheduled.size());

        scheduler.schedule(new TransportContext("other"), new EventInternal(), error -> result[0] = error);
        // An unknown backend must report IllegalArgumentException and store nothing.
        assertTrue(result[0] instanceof IllegalArgumentException);
        assertEquals(1, stored.size());

        // Very-low priority waits only for device idle, and default priority has a 30000 ms delta.
        assertEquals(Collections.singleton(SchedulerConfig.Flag.DEVICE_IDLE), config.values.get(Priority.VERY_LOW).flags);
        assertEquals(30000L, config.values.get(Priority.DEFAULT).delta);
        // The store from the supplier is passed through to the job scheduler unchanged.
        assertSame(store, jobs.eventStore);
    }
}
