/*
 * Reads a run of decimal digits from a string, starting at an index. It returns the value and the
 * index just after the last digit, or null when the start is at the end, the first character is
 * not a digit, or the value passes Integer.MAX_VALUE. The two factory methods differ only in the
 * type tag they store.
 */
package app.parse;

public final class ParsedInt {
    public final int mType;
    public long mValue;
    /**
     * Index just past the last digit read.
     */
    public int position;

    public ParsedInt(int position, int type, long value) {
        mType = type;
        mValue = value;
        this.position = position;
    }

    /**
     * For "ab123x" from index 2, this returns value 123 at position 5. Signs are not accepted, so
     * "-5" gives null.
     */
    public static ParsedInt parseIndexed(int position, int len, String str) {
        if (position >= len) {
            return null;
        }

        int i = position;
        long val = 0;
        for (; i<len; i++) {
            int digit = str.charAt(i);
            if (digit < '0' || digit > '9') break;
            digit -= '0';
            val = (val * 10) + digit;
            // The value is checked after every digit, so the long never overflows; "2147483648"
            // returns null.
            if (val > Integer.MAX_VALUE) {
                return null;
            }
        }
        if (i == position) {
            return null;
        }
        return new ParsedInt(i, 0, val);
    }

    public static ParsedInt parseCounted(int offset, int len, String str) {
        if (offset >= len) {
            return null;
        }

        int i = offset;
        long val = 0;
        for (; i<len; i++) {
            int digit = str.charAt(i);
            if (digit < '0' || digit > '9') break;
            digit -= '0';
            val = (val * 10) + digit;
            if (val > Integer.MAX_VALUE) {
                return null;
            }
        }
        if (i == offset) {
            return null;
        }
        // Same as parseIndexed, except the type tag is 1.
        return new ParsedInt(i, 1, val);
    }

    public final int getIndex() { return position; }

    /**
     * Both tags return the stored value. The cast cannot lose digits, because the parsers reject
     * anything above Integer.MAX_VALUE.
     */
    public final int getValue() {
        long v;
        switch (mType) {
            case 0:
                v = mValue;
                break;
            default:
                v = mValue;
                break;
        }
        return (int) v;
    }
}
