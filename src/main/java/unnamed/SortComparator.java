/*
 * Raw Comparator that casts both arguments to RankedEntry, so any other type causes a
 * ClassCastException.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders RankedEntry values by ascending priority, then by key.
 */
public final class SortComparator
    implements Comparator {
    public final int mode;
    public SortComparator(int mode){
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second){
            RankedEntry lhs = (RankedEntry) first;
            RankedEntry rhs = (RankedEntry) second;

            // Integer.compare returns a sign without subtracting, so extreme priorities cannot
            // overflow; equal priorities fall back to the key's compareTo.
            int result = Integer.compare(lhs.priority, rhs.priority);
            return result == 0 ? lhs.key.compareTo(rhs.key) : result;
    }
};
