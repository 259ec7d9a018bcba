// Stands in for CameraX's InitializationException: the camera could not be set up.
package unnamed;

public class CameraInitFailure extends Exception {
    public CameraInitFailure(Throwable cause) {
        super(cause);
    }
}
