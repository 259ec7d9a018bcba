// Stands in for media3's SubtitleParser: turns subtitle bytes into timed cues.
package unnamed;

import androidx.core.util.Consumer;

public interface SubtitleParser {
    /** 2: each new TimedCues replaces the ones before it. */
    int getCueReplacementBehavior();

    void parse(byte[] data, int offset, int length, OutputOptions options, Consumer<TimedCues> output);

    /** Which cues a parse call gives; this stand-in gives all of them. */
    final class OutputOptions {
    }
}
