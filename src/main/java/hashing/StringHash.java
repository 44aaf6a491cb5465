package hashing;

public final class StringHash {
    /**
     * One step of a field-by-field hash: adds the string's hash (0 for null) to hash and
     * multiplies by factor.
     */
    public static int combine(String s, int hash, int factor) {
        return (hash + (s == null ? 0 : s.hashCode())) * factor;
    }
}
