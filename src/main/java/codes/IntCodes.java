package codes;

public final class IntCodes {
    /**
     * Int enum constants are coded 1..n in declaration order; this gives the ordinal of one.
     */
    public static int codeOf(int code) {
        return code - 1;
    }
}
