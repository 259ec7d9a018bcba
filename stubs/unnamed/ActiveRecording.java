// Stands in for CameraX's Recording: a started recording, stopped through its recorder.
package unnamed;

import java.io.File;

public class ActiveRecording {
    public final Recorder recorder;
    public final long recordingId;
    public boolean closed;

    public ActiveRecording(Recorder recorder, long recordingId, File outputOptions, boolean finalizedOnCreation) {
        this.recorder = recorder;
        this.recordingId = recordingId;
        this.closed = finalizedOnCreation;
    }

    public void stop() {
        if (!closed) {
            closed = true;
            recorder.finalizePendingRecording(recorder.activeRecord, 0);
        }
    }
}
