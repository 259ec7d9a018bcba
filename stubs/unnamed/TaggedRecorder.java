// Stands in for the tagged latency recorder base of the recorder fragment's source library.
package unnamed;

public abstract class TaggedRecorder {
    public TaggedRecorder(String tag) {
    }

    public abstract void seekTo(long positionUs);

    public abstract void flush();

    public abstract void close();

    public abstract void skip(long positionUs);
}
