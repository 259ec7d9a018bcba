// Stands in for Guava's ImmutableList (its constructor is not open to other packages): a list over an array.
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public abstract class ImmutableSeq<E> extends AbstractList<E> implements RandomAccess {
    /** Copies the elements into target from offset; returns the offset after them. */
    public abstract int copyIntoArray(int offset, Object[] target);

    public abstract boolean isPartialView();

    public abstract Object[] internalArray();

    public abstract int internalArrayOffset();

    public abstract int internalArrayLength();
}
