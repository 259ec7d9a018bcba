/*
 * Iterates over a ByteSequence from position 0 up to the size read at construction, which hasNext
 * compares against.
 */
package unnamed;

public final class SizedIterator extends ByteSequence.ByteIterator {
    public final ByteSequence source;
    public int position;
    public final int size;

    public SizedIterator(ByteSequence sequence) {
        this.source = sequence;
        this.position = 0;
        this.size = sequence.size();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }
}
