// Stands in for CameraX's Recorder: the recording state (pending and active recording), its sequential executor and audio spec; events go to each recording's listener on its executor.
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public class Recorder {
    /** The recorder's states; start switches on them. */
    public enum State { CONFIGURING, PENDING_RECORDING, PENDING_PAUSED, IDLING, RECORDING, PAUSED, STOPPING, RESETTING, ERROR }

    public final Object lock = new Object();
    public final Executor sequentialExecutor;
    public final ObservableValue<AudioCapabilities> mediaSpec;
    public long lastRecordingId;
    public State state = State.IDLING;
    public PendingRecordingSession pendingRecord;
    public PendingRecordingSession activeRecord;

    public Recorder(Executor sequentialExecutor, AudioCapabilities mediaSpec) {
        this.sequentialExecutor = sequentialExecutor;
        this.mediaSpec = new ObservableValue<>(mediaSpec);
    }

    public static Object getObservableValue(Object observable) {
        return ((ObservableValue<?>) observable).state.getValue().value;
    }

    public void setState(State state) {
        this.state = state;
    }

    public void setSurface(Surface surface) {
    }

    /** On the sequential executor: the pending recording becomes the active one and starts. */
    public void tryServicePendingRecording() {
        PendingRecordingSession started = null;
        synchronized (lock) {
            if (state == State.PENDING_RECORDING && pendingRecord != null) {
                started = pendingRecord;
                activeRecord = started;
                pendingRecord = null;
                state = State.RECORDING;
            }
        }
        if (started != null) {
            started.sendEvent(new VideoRecordEvent(VideoRecordEvent.START, started.recordingId, 0));
        }
    }

    /** Ends a recording: the active one frees the recorder; its listener gets the finalize event with the error. */
    public void finalizePendingRecording(RecordingRecord record, int error) {
        synchronized (lock) {
            if (activeRecord == record) {
                activeRecord = null;
                state = State.IDLING;
            }
        }
        record.sendEvent(new VideoRecordEvent(VideoRecordEvent.FINALIZE, record.recordingId, error));
    }

    public abstract static class RecordingRecord {
        public final AtomicBoolean muted = new AtomicBoolean();
        public final Executor listenerExecutor;
        public final Consumer<VideoRecordEvent> eventListener;
        public final long recordingId;

        /**
         * This stub ignores audioEnabled and persistent, while CameraX's RecordingRecord keeps
         * both.
         */
        protected RecordingRecord(Executor listenerExecutor, Consumer<VideoRecordEvent> eventListener, boolean audioEnabled, boolean persistent, long recordingId) {
            this.listenerExecutor = listenerExecutor;
            this.eventListener = eventListener;
            this.recordingId = recordingId;
        }

        public void sendEvent(VideoRecordEvent event) {
            listenerExecutor.execute(() -> eventListener.accept(event));
        }
    }
}
