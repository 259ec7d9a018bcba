// Stands in for CameraX's Camera2RequestProcessor: a capture session with the processor surfaces requests go to.
package unnamed;

import java.util.List;

public class RequestProcessor {
    public final CaptureSession captureSession;
    public final List<ProcessorSurface> surfaces;

    public RequestProcessor(CaptureSession captureSession, List<ProcessorSurface> surfaces) {
        this.captureSession = captureSession;
        this.surfaces = surfaces;
    }
}
