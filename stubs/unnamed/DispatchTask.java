// Stands in for CameraX's Recorder start lambda (idle state): services the pending recording.
package unnamed;

public final class DispatchTask implements Runnable {
    public final Recorder recorder;

    public DispatchTask(int kind, Recorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        recorder.tryServicePendingRecording();
    }
}
