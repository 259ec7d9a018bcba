// Stands in for media3's SeekPoint: the byte position to read from for a time.
package unnamed;

public final class SeekPosition {
    public final long position;

    /**
     * This stub drops timeUs, while media3's SeekPoint keeps it.
     */
    public SeekPosition(long timeUs, long position) {
        this.position = position;
    }
}
