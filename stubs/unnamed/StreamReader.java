// Stands in for media3's ElementaryStreamReader: reads one elementary stream of a transport stream.
package unnamed;

public interface StreamReader {
    void reset();

    void createTrack(ConfigurableOutput output, TsPayload.IdGenerator idGenerator);

    void setPendingTimestamp(int flags, long timeUs);

    void consume(ParsableByteArray data);

    void flushPendingSample(boolean enforce);
}
