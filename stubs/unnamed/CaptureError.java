// Stand-in for CameraX's ImageCaptureException.
package unnamed;

public final class CaptureError extends Exception {
    /**
     * No error code is kept here; CameraX's ImageCaptureException also takes one.
     */
    public CaptureError(String message, Throwable cause) {
        super(message, cause);
    }
}
