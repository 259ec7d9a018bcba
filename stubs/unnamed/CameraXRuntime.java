// Stands in for CameraX's CameraX instance: the parts its shutdown uses.
package unnamed;

public class CameraXRuntime {
    public final Monitor monitor = new Monitor();
    public final CameraRepository cameraRepository = new CameraRepository();
    public final CameraExecutor cameraExecutor;
    public boolean shutDown;

    public CameraXRuntime(CameraExecutor cameraExecutor) {
        this.cameraExecutor = cameraExecutor;
    }

    /** The retry monitor of camera initialization. */
    public static final class Monitor {
        public boolean running = true;

        public void stop() {
            running = false;
        }
    }
}
