/*
 * Worked example of one hash step: hash 1, multiplier 31 and a value whose hash is 5 give (1 + 5)
 * * 31 = 186.
 */
package unnamed;

/** One step of a data class's hash: adds the value's hash, then multiplies. */
public final class HashCodeHelper {
    private HashCodeHelper() {
    }

    public static int combine(int hash, int multiplier, Object value) {
        // A null value throws NullPointerException, and overflow wraps as in normal int
        // arithmetic.
        return (hash + value.hashCode()) * multiplier;
    }
}
