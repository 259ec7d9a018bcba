// Stands in for media3's SeekMap: where to read from to reach a time.
package unnamed;

public interface SeekIndex {
    boolean isSeekable();

    long getDurationUs();

    SeekPair getSeekPoints(long timeUs);

    /** Made from the seek points either side of a time (equal when there is one); keeps the first. */
    final class SeekPair {
        public final SeekPosition first;

        /**
         * This stub drops the second point, while media3's SeekPoints keeps it as second.
         */
        public SeekPair(SeekPosition first, SeekPosition second) {
            this.first = first;
        }
    }
}
