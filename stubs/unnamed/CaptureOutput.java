// Stands in for CameraX's CaptureNode.Out: the edge postview packets go out on.
package unnamed;

import androidx.core.util.Consumer;

public class CaptureOutput {
    public final Consumer<ProcessingStage.InputPacket> postviewEdge;

    public CaptureOutput(Consumer<ProcessingStage.InputPacket> postviewEdge) {
        this.postviewEdge = postviewEdge;
    }
}
