// Stands in for media3's BinarySearchSeeker: the timestamp seeker a binary search uses and its result.
package unnamed;

public abstract class BinarySearchBase {
    /**
     * Ignores its arguments and does no seeking, unlike media3's BinarySearchSeeker, which builds
     * its seek map from them.
     */
    protected BinarySearchBase(TimestampConverter converter, TimestampSeeker seeker, long durationUs, long floorTimePosition,
            long ceilingTimePosition, long floorBytePosition, long ceilingBytePosition, int minimumSearchRange) {
    }

    /** Turns a time into the stream's own timestamp (for FLAC, a sample index). */
    public interface TimestampConverter {
        long toSampleIndex(long timeUs);
    }

    public interface TimestampSeeker {
        SearchResult searchForTimestamp(ExtractorInput input, long targetTimestamp);
    }

    /**
     * type 0: the target is in the range found, at bytePosition; -1: it is before timestamp (found
     * at bytePosition); -2: it is after.
     */
    public static final class SearchResult {
        public final int type;
        public final long timestamp;
        public final long bytePosition;

        public SearchResult(int type, long timestamp, long bytePosition) {
            this.type = type;
            this.timestamp = timestamp;
            this.bytePosition = bytePosition;
        }
    }
}
