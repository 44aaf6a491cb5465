package callback;

/**
 * Maps a value to a result.
 */
public interface ActionListener {
    Object apply(Object obj);
}
