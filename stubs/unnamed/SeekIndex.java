// Stands in for media3's SeekMap: where to read from to reach a time.
package unnamed;

public interface SeekIndex {
    boolean isSeekable();

    long getDurationUs();

    SeekPair getSeekPoints(long timeUs);

    /** The seek points either side of a time; equal when there is one. */
    final class SeekPair {
        public final SeekPosition first;
        public final SeekPosition second;

        public SeekPair(SeekPosition first, SeekPosition second) {
            this.first = first;
            this.second = second;
        }
    }
}
