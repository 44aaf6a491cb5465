package callback;

/**
 * Told when a palette entry becomes the selected colour.
 */
public interface ColorSelectListener {
    void scrollToColor(int position, String color);
}
