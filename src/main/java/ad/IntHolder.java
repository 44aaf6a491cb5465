/*
 * Mutable wrapper around a single int value that can be changed after construction.
 */
package ad;

public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
