// Stands in for CameraX's CaptureNode: the request in capture, its image slot and the output edges.
package unnamed;

import androidx.core.util.Preconditions;

public class CaptureStage {
    public PendingRequest currentRequest;
    public CaptureOutput outputEdge;
    public final PendingSlot pendingSlot = new PendingSlot();

    /** A new request becomes the current one once the previous one is done. */
    public void prepare(PendingRequest request) {
        Preconditions.checkState(currentRequest == null, "Already has an existing request.");
        currentRequest = request;
    }
}
