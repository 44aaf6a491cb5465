// Stand-in for Crashlytics' report sender (not served): the object that enqueued a report.
package crash;

public final class CrashReporter {
}
