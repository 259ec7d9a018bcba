// Stands in for CameraX's ProcessingCaptureSession: the state and requests replayed once the capture session starts.
package unnamed;

import java.util.List;

public class ProcessingCaptureSession {
    public enum SessionState { UNINITIALIZED, SESSION_INITIALIZED, ON_CAPTURE_SESSION_STARTED }

    public final CaptureSession captureSession;
    public final SessionSettings initialConfig;
    public final SessionProcessor sessionProcessor;
    public final int instanceId;
    public SessionState processorState = SessionState.UNINITIALIZED;
    public RequestProcessor requestProcessor;
    public SessionSettings sessionConfig;
    public List pendingRequests;

    public ProcessingCaptureSession(CaptureSession captureSession, SessionSettings initialConfig, SessionProcessor sessionProcessor, int instanceId) {
        this.captureSession = captureSession;
        this.initialConfig = initialConfig;
        this.sessionProcessor = sessionProcessor;
        this.instanceId = instanceId;
    }

    public void setSessionConfig(SessionSettings config) {
        sessionConfig = config;
    }

    /**
     * Requests are dropped here, whereas CameraX passes them to the session processor or keeps
     * them until it starts.
     */
    public void issueCaptureRequests(List requests) {
    }

    /** The extension's session processor. */
    public static class SessionProcessor {
        public void onCaptureSessionStart() {
        }
    }
}
