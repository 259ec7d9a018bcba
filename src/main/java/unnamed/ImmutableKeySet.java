/*
 * Presents the keys of a CompactImmutableMap as a read-only collection. Membership is answered
 * through the map, while size, iteration and array copying go through asList.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableKeySet extends BaseImmutableCollection {

    public final transient CompactImmutableMap map;
    public final transient ImmutableSeq asList;

    public ImmutableKeySet(CompactImmutableMap map, ImmutableSeq asList) {
        this.map = map;
        this.asList = asList;
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it.
        return map.get(obj) != null;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dest) {
        return asList.copyIntoArray(offset, dest);
    }

    @Override
    public final Iterator iterator() {
        return asList.listIterator(0);
    }

    @Override
    public final int size() {
        return asList.size();
    }
}
