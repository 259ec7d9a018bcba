// Stands in for CameraX's CaptureNode.Out: the edge postview packets go out on.
package unnamed;

public class CaptureOutput {
    public final ValueConsumer<ProcessingStage.InputPacket> postviewEdge;

    public CaptureOutput(ValueConsumer<ProcessingStage.InputPacket> postviewEdge) {
        this.postviewEdge = postviewEdge;
    }
}
