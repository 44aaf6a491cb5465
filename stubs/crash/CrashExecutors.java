// Stand-in for Crashlytics' executors (not served): one background executor.
package crash;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
