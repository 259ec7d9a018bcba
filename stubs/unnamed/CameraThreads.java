// Stand-in for CameraX's CameraExecutor threads: the background executor and handler thread.
package unnamed;

import android.os.HandlerThread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class CameraThreads {
    public ExecutorService backgroundExecutor;
    public HandlerThread handlerThread;
    public Executor executor;
}
