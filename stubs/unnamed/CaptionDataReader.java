// Stands in for media3's UserDataReader: reads the caption data carried in video user data.
package unnamed;

public interface CaptionDataReader {
    void createTracks(ConfigurableOutput output, TsPayload.IdGenerator idGenerator);

    void consume(long timeUs, ParsableByteArray userData);
}
