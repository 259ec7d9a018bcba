// Stands in for CameraX's ProcessingNode: its blocking executor and the packets it processes.
package unnamed;

import androidx.camera.core.ImageProxy;
import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public class ProcessingStage {
    public final Executor blockingExecutor;
    public final Consumer<InputPacket> output;

    public ProcessingStage(Executor blockingExecutor, Consumer<InputPacket> output) {
        this.blockingExecutor = blockingExecutor;
        this.output = output;
    }

    /** Hands a packet on as processed. */
    public void processInputPacket(InputPacket packet) {
        // CameraX's ProcessingNode converts and saves the image; here the packet passes unchanged.
        output.accept(packet);
    }

    public interface InputPacket {
        PendingRequest getProcessingRequest();

        ImageProxy getImageProxy();
    }
}
