package app.listener;

/**
 * Told when ArtDialog changed or deleted a picture, so the grid that opened it refreshes.
 */
public interface ArtActionListener {
    void onArtChanged();
}
