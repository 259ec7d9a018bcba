// Stands in for protobuf's ByteString: a sized byte sequence and its iterator base.
package unnamed;

public abstract class ByteSequence {
    public abstract int size();

    public abstract static class ByteIterator {
        public abstract boolean hasNext();
    }
}
