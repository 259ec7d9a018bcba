// Stands in for CameraX's VideoRecordEvent: start and finalize events of a recording, with the finalize error.
package unnamed;

public final class VideoRecordEvent {
    public static final int START = 0;
    public static final int FINALIZE = 1;

    public final int type;
    public final long recordingId;
    public final int error;

    public VideoRecordEvent(int type, long recordingId, int error) {
        this.type = type;
        this.recordingId = recordingId;
        this.error = error;
    }
}
