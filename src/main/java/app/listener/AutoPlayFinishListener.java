package app.listener;

/**
 * Told when the replay of a picture's fills has shown its last region.
 */
public interface AutoPlayFinishListener {
    void onFinish();
}
