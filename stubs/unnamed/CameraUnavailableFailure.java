// Stands in for CameraX's CameraUnavailableException: the camera cannot be used.
package unnamed;

public class CameraUnavailableFailure extends Exception {
    public CameraUnavailableFailure(Throwable cause) {
        super(cause);
    }
}
