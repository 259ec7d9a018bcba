// Stands in for CameraX's Recorder start lambda (error state): leaves the error, then services the pending recording.
package unnamed;

public final class FailureTask implements Runnable {
    public final Recorder recorder;

    public FailureTask(int kind, Recorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        synchronized (recorder.lock) {
            recorder.activeRecord = null;
        }
        recorder.tryServicePendingRecording();
    }
}
