// Stands in for CameraX's shutdown completion: once the cameras are released, the executor stops and the shutdown completes.
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraXTask implements Runnable {
    public final CameraXRuntime cameraX;
    public final CallbackToFutureAdapter.Completer completer;

    public CameraXTask(int kind, CameraXRuntime cameraX, CallbackToFutureAdapter.Completer completer) {
        this.cameraX = cameraX;
        this.completer = completer;
    }

    @Override
    public void run() {
        cameraX.shutDown = true;
        cameraX.cameraExecutor.shutdown();
        completer.set(null);
    }
}
