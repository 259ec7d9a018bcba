// Stands in for CameraX's CameraCaptureCallback: a capture's callbacks, doing nothing by default.
package unnamed;

public abstract class CaptureCallbackBase {
    /**
     * This is the only callback here; CameraX's class also has started, completed and failed
     * callbacks.
     */
    public void onCaptureCancelled() {
    }
}
