// Stands in for CameraX's Recorder.RecordingRecord made by start: its output file is opened when initialized.
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class PendingRecordingSession extends Recorder.RecordingRecord {
    public final File outputOptions;

    public PendingRecordingSession(File outputOptions, Executor listenerExecutor, Consumer<VideoRecordEvent> eventListener, boolean audioEnabled, boolean persistent, long recordingId) {
        super(listenerExecutor, eventListener, audioEnabled, persistent, recordingId);
        this.outputOptions = outputOptions;
    }

    public void initialize(Context context) throws IOException {
        // Only creates or empties the file and closes it at once, keeping nothing open, unlike
        // CameraX's record, which prepares its muxer output when initialized.
        new FileOutputStream(outputOptions).close();
    }
}
