// Stands in for CameraX's CameraAccessExceptionCompat: a camera2 access error.
package unnamed;

public class CameraAccessFailure extends Exception {
    public CameraAccessFailure(Throwable cause) {
        super(cause);
    }
}
