// Stand-in for a tracking SDK internal (not served): the callback a task runner reads a value from.
package tracking;

public final class TaskRunner {
    public interface TaskCallback {
        int getValue();
    }
}
