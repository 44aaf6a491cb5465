// Stand-in for DivKit's core Disposable (not served here): a subscription that can be closed.
package app.divcore;

public interface Disposable extends AutoCloseable {
    /** Sentinel for "no subscription"; closing it does nothing. */
    Disposable NULL = () -> { };

    @Override
    void close();
}
