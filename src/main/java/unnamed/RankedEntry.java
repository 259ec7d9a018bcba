/*
 * Immutable pair of an int priority and a String key, both fixed at construction.
 */
package unnamed;

/** An entry that SortComparator orders by priority, then by key. */
public final class RankedEntry {
    public final int priority;
    public final String key;

    public RankedEntry(int priority, String key) {
        this.priority = priority;
        this.key = key;
    }
}
