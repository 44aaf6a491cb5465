// Stand-in for the generated int-enum values of DivKit/SVG internals (not served here).
package app.enums;

public final class EnumValues {
    /** The codes 1..count of an int enum, in declaration order. */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }
}
