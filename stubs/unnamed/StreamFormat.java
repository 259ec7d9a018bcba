// Stands in for media3's FlacStreamMetadata: the STREAMINFO fields a FLAC frame header is checked against.
package unnamed;

public final class StreamFormat {
    public final int minFrameSize;
    public final int maxBlockSize;
    public final int sampleRate;
    public final int channels;
    public final long totalSamples;
    /** The frame header's sample rate code for sampleRate, 0 if it has none. */
    public final int sampleRateKey;
    /** The frame header's sample size code for bitsPerSample, 0 if it has none. */
    public final int sampleSizeKey;

    public StreamFormat(int minFrameSize, int maxBlockSize, int sampleRate, int channels, int bitsPerSample, long totalSamples) {
        this.minFrameSize = minFrameSize;
        this.maxBlockSize = maxBlockSize;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.totalSamples = totalSamples;
        this.sampleRateKey = codeOf(sampleRate, 88200, 176400, 192000, 8000, 16000, 22050, 24000, 32000, 44100, 48000, 96000);
        this.sampleSizeKey = codeOf(bitsPerSample, 8, 12, -1, 16, 20, 24, 32);
    }

    /** 1 for the first value, 2 for the second, ...; 0 if absent. */
    private static int codeOf(int value, int... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i + 1;
            }
        }
        return 0;
    }
}
