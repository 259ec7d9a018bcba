/*
 * TaggedRecorder whose seek, skip, flush and close do nothing; NO_OP is a shared instance that
 * callers can use where a recorder is required.
 */
package unnamed;

public final class NoOpRecorder extends TaggedRecorder {
    public static final NoOpRecorder NO_OP = new NoOpRecorder("unusedTag");

    public NoOpRecorder(String tag) {
        super(tag);
    }

    @Override // TaggedRecorder
    public void seekTo(long positionUs) {
    }

    @Override // TaggedRecorder
    public void flush() {
    }

    @Override // TaggedRecorder
    public void close() {
    }

    @Override // TaggedRecorder
    public void skip(long positionUs) {
    }
}
