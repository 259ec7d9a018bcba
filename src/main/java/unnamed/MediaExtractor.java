/*
 * Contract for media extractors: sniff an input, initialize with an output, read into a seek
 * target, seek and release. getDetails defaults to an empty list, and self returns the receiver.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.checkerframework.dataflow.qual.SideEffectFree;

public interface MediaExtractor {
    @SideEffectFree
    default MediaExtractor self() {
        return this;
    }

    boolean sniff(ExtractorInput input);

    void init(ConfigurableOutput output);

    void seek(long position, long timeUs);

    void release();

    default List<ExtractorDetail> getDetails() {
        return Collections.emptyList();
    }

    int read(ExtractorInput input, SeekTarget seekTarget) throws IOException;
}
