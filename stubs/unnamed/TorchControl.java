// Stand-in for CameraX's CameraControl: the torch of a camera.
package unnamed;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

public final class TorchControl {
    private final CameraHandle camera;
    private boolean torchOn;

    TorchControl(CameraHandle camera) {
        this.camera = camera;
    }

    /** Fails while the camera has no use case bound, as a closed camera does. */
    public ListenableFuture<Void> enableTorch(boolean torch) {
        if (!camera.isActive()) {
            return Futures.immediateFailedFuture(new IllegalStateException("Camera is not active."));
        }
        torchOn = torch;
        return Futures.immediateVoidFuture();
    }

    /** The torch as the device has it. */
    public boolean isTorchOn() {
        return torchOn;
    }
}
