package callback;

/**
 * Told once for each region that is filled on the paint view.
 */
public interface ProgressListener {
    void advanceProgress();
}
