// Stands in for CameraX camera2's CameraExecutor: runs the camera's tasks in order on one thread.
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class CameraExecutor implements Executor {
    private final ExecutorService thread = Executors.newSingleThreadExecutor();

    @Override
    public void execute(Runnable command) {
        thread.execute(command);
    }

    public void shutdown() {
        thread.shutdown();
    }
}
