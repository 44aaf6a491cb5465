/*
 * A mutable pair of two nullable values of one type, compared and hashed by both values.
 */
package common;

import androidx.annotation.Nullable;

public final class ObjectPair<T> {
    @Nullable
    public T first;
    @Nullable
    public T second;

    @Override
    public final boolean equals(Object o) {
        boolean isPair = o instanceof ObjectPair;
        if (!isPair) {
            return false;
        }
        ObjectPair pair = (ObjectPair) o;
        Object otherFirst = pair.first;

        Object first = this.first;
        boolean result = true;

        // The comparison is null-safe: two nulls match, and a null never matches a non-null value.
        boolean firstEqual = (otherFirst == first || (otherFirst != null && otherFirst.equals(first)));
        if (!firstEqual) {
            return false;
        }
        Object otherSecond = pair.second;
        Object second = this.second;

        boolean secondEqual = (otherSecond == second || (otherSecond != null && otherSecond.equals(second)));
        if (!secondEqual) {
            return false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        int firstHash;
        Object first = this.first;
        int secondHash = 0;
        if (first == null) {
            firstHash = 0;
        } else {
            firstHash = first.hashCode();
        }
        Object second = this.second;
        if (second != null) {
            secondHash = second.hashCode();
        }
        // Null counts as 0 and the two hashes are XORed, so (a, b) and (b, a) hash alike and (x,
        // x) hashes to 0. For example, (null, s) hashes to s.hashCode().
        return firstHash ^ secondHash;
    }

    @Override
    public final String toString() {
        return new StringBuilder("Pair{").append(this.first).append(" ").append(this.second).append("}").toString();
    }
}
