// Stands in for CameraX's EncoderProfilesProxy: the recording profiles of one quality.
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface RecordingProfiles {
    int getDefaultDuration();

    int getFileFormat();

    List<?> getAudioSpecs();

    List<VideoSpec> getVideoSpecs();

    /**
     * Unlike CameraX's VideoProfileProxy, this spec has no width or height, so no resolution can
     * be read from it.
     */
    interface VideoSpec {
        int getCodec();

        String getMediaType();

        int getBitrate();

        int getFrameRate();

        int getProfile();

        int getBitDepth();

        int getChromaSubsampling();

        int getHdrFormat();
    }

    final class Snapshot implements RecordingProfiles {
        private final int defaultDuration;
        private final int fileFormat;
        private final List<?> audioSpecs;
        private final List<VideoSpec> videoSpecs;

        private Snapshot(int defaultDuration, int fileFormat, List<?> audioSpecs,
                List<VideoSpec> videoSpecs) {
            this.defaultDuration = defaultDuration;
            this.fileFormat = fileFormat;
            this.audioSpecs = Collections.unmodifiableList(new ArrayList<>(audioSpecs));
            this.videoSpecs = Collections.unmodifiableList(new ArrayList<>(videoSpecs));
        }

        public static Snapshot create(int defaultDuration, int fileFormat, List<?> audioSpecs,
                List<VideoSpec> videoSpecs) {
            return new Snapshot(defaultDuration, fileFormat, audioSpecs, videoSpecs);
        }

        @Override
        public int getDefaultDuration() {
            return defaultDuration;
        }

        @Override
        public int getFileFormat() {
            return fileFormat;
        }

        @Override
        public List<?> getAudioSpecs() {
            return audioSpecs;
        }

        @Override
        public List<VideoSpec> getVideoSpecs() {
            return videoSpecs;
        }
    }
}
