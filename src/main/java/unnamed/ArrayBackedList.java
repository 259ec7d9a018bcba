/*
 * Immutable sequence over a caller-supplied Object array that exposes the first length slots,
 * starting at offset 0. get checks the index against length and rejects null slots. copyIntoArray
 * and internalArray let callers copy or read the backing storage directly.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.Objects;

public final class ArrayBackedList<E>
extends ImmutableSeq<E> {
    /**
     * Shared empty sequence, raw-typed so it can stand in for any element type, as
     * CueTimeline.getCueAt uses it.
     */
    public static final ArrayBackedList EMPTY = new ArrayBackedList<>(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    /**
     * The array is kept by reference, and length must not exceed elements.length.
     */
    public ArrayBackedList(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final E get(int index) {
        Preconditions.checkElementIndex(index, this.length);
        Object element = this.elements[index];
        Objects.requireNonNull(element);
        return (E) element;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] target) {
        // Returns the next free slot in target; for example, offset 2 with length 3 returns 5.
        System.arraycopy(this.elements, 0, target, offset, this.length);
        return offset + this.length;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalArrayOffset() {
        return 0;
    }

    @Override
    public final int internalArrayLength() {
        return this.length;
    }
}
