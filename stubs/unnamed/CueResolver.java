// Stands in for media3's CuesResolver: keeps timed cues and answers which show at a time.
package unnamed;

public interface CueResolver {
    /** Adds cues; true if they change what shows at timeUs. */
    boolean add(TimedCues cues, long timeUs);

    ImmutableSeq getCueAt(long timeUs);

    void discardTo(long timeUs);

    long getPreviousSyncUs(long timeUs);

    long adjustedSeekPositionUs(long timeUs);

    void clear();
}
