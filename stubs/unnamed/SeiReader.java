// Stands in for media3's SeiReader: the caption track outputs SEI messages are written to.
package unnamed;

public class SeiReader {
    public final OutputTrack[] outputs;

    public SeiReader(OutputTrack... outputs) {
        this.outputs = outputs;
    }
}
