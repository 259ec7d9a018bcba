// Stands in for CameraX's CameraControl.OperationCanceledException: an operation ended by another or by a closed camera.
package unnamed;

public final class CameraControlStatus {
    private CameraControlStatus() {
    }

    public static final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
