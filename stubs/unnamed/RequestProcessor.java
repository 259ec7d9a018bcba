// Stands in for CameraX's Camera2RequestProcessor, made from a capture session and the processor surfaces requests go to.
package unnamed;

import java.util.List;

public class RequestProcessor {
    public RequestProcessor(CaptureSession captureSession, List<ProcessorSurface> surfaces) {
    }
}
