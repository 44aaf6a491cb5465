// Stand-in for a tracking SDK internal (not served): holds one int value.
package tracking;

public final class ValueSource {
    public int value;

    public static int read(ValueSource source) {
        return source.value;
    }
}
