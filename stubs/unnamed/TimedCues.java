// Stands in for media3's CuesWithTiming: cues with their start and end times.
package unnamed;

import java.util.List;

public final class TimedCues {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final long startTimeUs;
    /** TIME_UNSET when the start or the duration is. */
    public final long endTimeUs;
    public final ImmutableSeq<Cue> cues;

    public TimedCues(long startTimeUs, long durationUs, List<Cue> cues) {
        this.startTimeUs = startTimeUs;
        this.endTimeUs = startTimeUs == TIME_UNSET || durationUs == TIME_UNSET ? TIME_UNSET : startTimeUs + durationUs;
        this.cues = new ArrayBackedList<>(cues.size(), cues.toArray());
    }
}
