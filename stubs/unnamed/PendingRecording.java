// Stands in for CameraX's PendingRecording: the options of a recording not yet started.
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class PendingRecording {
    public final Context context;
    public final Recorder recorder;
    /**
     * A plain File here, where CameraX's PendingRecording holds an OutputOptions object.
     */
    public final File outputOptions;
    public boolean persistent;
    public boolean audioEnabled;
    public boolean initialMuted;
    public Executor listenerExecutor;
    public Consumer<VideoRecordEvent> eventListener;

    public PendingRecording(Context context, Recorder recorder, File outputOptions) {
        this.context = context;
        this.recorder = recorder;
        this.outputOptions = outputOptions;
    }
}
