// Stands in for media3's TrackOutput, which receives one track's format, sample bytes and sample records.
package unnamed;

public interface OutputTrack {
    void format(TrackFormat format);

    /** Takes length bytes from data, moving its position on. */
    void sampleData(int length, ParsableByteArray data);

    /** flags: 1 = key frame; offset counts the bytes given after the sample ends. */
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object cryptoData);
}
