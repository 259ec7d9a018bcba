// Stands in for media3's ReorderingSeiMessageQueue: the consumer SEI messages are handed to in order.
package unnamed;

public final class SeiQueue {
    private SeiQueue() {
    }

    public interface Consumer {
        void consume(long presentationTimeUs, ParsableByteArray seiBuffer);
    }
}
