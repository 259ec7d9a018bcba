// Stands in for CameraX's CameraCaptureCallback (no callback is overridden by its subclass here).
package unnamed;

public abstract class CaptureCallbackBase {
}
