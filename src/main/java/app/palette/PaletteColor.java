package app.palette;

/**
 * The two colours of the pattern drawn over unpainted regions of the selected number.
 */
public final class PaletteColor {
    public final String firstColor;
    public final String secondColor;

    public PaletteColor(String firstColor, String secondColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
    }
}
