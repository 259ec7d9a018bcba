// Stands in for CameraX's MediaSpec: its audio spec's channel count.
package unnamed;

public class AudioCapabilities {
    private final AudioSpec audioSpec;

    public AudioCapabilities(int channelCount) {
        this.audioSpec = new AudioSpec(channelCount);
    }

    public AudioSpec getAudioSpec() {
        return audioSpec;
    }

    public static final class AudioSpec {
        private final int channelCount;

        public AudioSpec(int channelCount) {
            this.channelCount = channelCount;
        }

        public int getChannelCount() {
            return channelCount;
        }
    }
}
