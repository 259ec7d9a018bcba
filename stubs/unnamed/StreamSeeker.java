// Stands in for media3's MP3 Seeker: a seek map that also maps a byte position back to a time.
package unnamed;

public interface StreamSeeker extends SeekIndex {
    long getTimeUs(long position);

    long getDataEnd();

    /** The average bitrate of the stream. */
    int getEntryCount();
}
