// Stands in for media3's SeekPoint: a time and the byte position to read from for it.
package unnamed;

public final class SeekPosition {
    public final long timeUs;
    public final long position;

    public SeekPosition(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }
}
