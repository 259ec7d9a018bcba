// Stands in for CameraX camera2's CaptureSession: the future of the request being issued.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public class CaptureSession {
    public ListenableFuture<Void> pendingFuture;
}
