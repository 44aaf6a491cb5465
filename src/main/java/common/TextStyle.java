/*
 * Mutable text layout settings whose hash covers only some of its fields.
 */
package common;

import codes.IntCodes;
import hashing.StringHash;

public final class TextStyle {

    public String name;
    public String title;
    public float spacing;
    public float lineHeight;
    public float scale;
    public float radius;
    public int gravity;
    public int padding;
    public int maxLines;
    public int minLines;
    public boolean enabled;

    /**
     * Arguments come in a different order from the field list: scale, gravity, padding, spacing,
     * lineHeight, minLines, maxLines, radius, enabled.
     */
    public TextStyle(String name, String title, float scale, int gravity, int padding, float spacing, float lineHeight,
                     int minLines, int maxLines, float radius, boolean enabled) {
        this.name = name;
        this.title = title;
        this.scale = scale;
        this.gravity = gravity;
        this.padding = padding;
        this.radius = radius;
        this.spacing = spacing;
        this.lineHeight = lineHeight;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.enabled = enabled;
    }

    public TextStyle() {
    }

    /**
     * Mixes in name, title, scale, gravity through IntCodes.codeOf, padding, the raw bits of
     * spacing and minLines, multiplying by 31 between steps. lineHeight, maxLines, radius and
     * enabled are left out, and a null name throws.
     */
    @Override
    public int hashCode() {
        int result = name.hashCode() * 31;
        // scale is added as a float, and the sum is truncated to int before the next multiply.
        result = (int) (StringHash.combine(title, result, 31) + scale) * 31;
        result = (IntCodes.codeOf(gravity) + result) * 31 + padding;
        // The int bits are widened to a long, so for a non-negative bit pattern the shift gives 0;
        // for example, spacing 1.0 adds 0x3F800000 unchanged.
        long bits = Float.floatToRawIntBits(spacing);
        return (result * 31 + (int) (bits ^ bits >>> 32)) * 31 + minLines;
    }
}
