/*
 * Holds a list of Lottie ShapeGroup segments together with a separator, weight, label and code;
 * its hash is built only from the separator, code and label.
 */
package common;

import java.util.ArrayList;
import java.util.List;

import com.airbnb.lottie.model.content.ShapeGroup;

import hashing.StringHash;

public final class SegmentKey {
    public final char separator;
    public final double weight;
    public final String label;
    public final String code;
    public final List<ShapeGroup> segments;

    /**
     * The list is kept as passed, so later changes to the caller's list show through this key.
     */
    public SegmentKey(ArrayList segments, char separator, double weight, String label, String code) {
        this.separator = separator;
        this.weight = weight;
        this.label = label;
        this.code = code;
        this.segments = segments;
    }

    /**
     * StringHash.combine is seeded with the separator's char code times 31, and the label's String
     * hash is added. For separator 'A', code 65, the seed is 2015. The label must be non-null.
     */
    public static int combineHash(char separator, String code, String label) {
        int hash = StringHash.combine(code, (separator + 0) * 31, 31);
        return label.hashCode() + hash;
    }

    @Override
    public final int hashCode() {
        return combineHash(this.separator, this.code, this.label);
    }
}
