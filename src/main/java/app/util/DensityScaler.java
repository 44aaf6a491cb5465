/*
 * Turns dp into pixels as dp times density, adding 0.5 before truncating so the result rounds.
 */
package app.util;

public final class DensityScaler {

    public static final DensityScaler DEFAULT = new DensityScaler();
    public int baseSize;
    public float density;
    public final int toPixels(float dp) {
        return (int) ((dp * density) + 0.5f);
    }
}
