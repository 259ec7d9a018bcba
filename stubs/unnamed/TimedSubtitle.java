// Stands in for media3's Subtitle: cues indexed by event times.
package unnamed;

import java.util.List;

public interface TimedSubtitle {
    /** The index of the first event at or after timeUs, -1 if none. */
    int indexForOffset(long timeUs);

    int getSegmentCount();

    long timeUsAt(int index);

    List getCues(long timeUs);
}
