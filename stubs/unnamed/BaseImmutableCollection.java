// Stands in for Guava's ImmutableSet base (its copyIntoArray is not open to other packages).
package unnamed;

import java.util.AbstractSet;

public abstract class BaseImmutableCollection<E> extends AbstractSet<E> {
    /** Copies the elements into dest from offset; returns the offset after them. */
    public abstract int copyIntoArray(int offset, Object[] dest);
}
