// Stands in for CameraX's ProcessingNode input lambda: processes one packet on the blocking executor.
package unnamed;

public final class ProcessingTask implements Runnable {
    public final ProcessingStage stage;
    public final ProcessingStage.InputPacket packet;

    public ProcessingTask(int kind, ProcessingStage stage, ProcessingStage.InputPacket packet) {
        this.stage = stage;
        this.packet = packet;
    }

    @Override
    public void run() {
        stage.processInputPacket(packet);
    }
}
