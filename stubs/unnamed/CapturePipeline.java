// Stands in for CameraX's Camera2CapturePipeline: the pipeline's scheduler.
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class CapturePipeline {
    private CapturePipeline() {
    }

    public static final class Pipeline {
        public final ScheduledExecutorService scheduledExecutor;

        public Pipeline(ScheduledExecutorService scheduledExecutor) {
            this.scheduledExecutor = scheduledExecutor;
        }
    }
}
