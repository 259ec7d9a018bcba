// Stands in for CameraX's ProcessingCaptureSession: the state and requests replayed once the capture session starts.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ProcessingCaptureSession {
    public enum SessionState { UNINITIALIZED, SESSION_INITIALIZED, ON_CAPTURE_SESSION_STARTED, ON_CAPTURE_SESSION_ENDED, CLOSED }

    public final CaptureSession captureSession;
    public final SessionSettings initialConfig;
    public final SessionProcessor sessionProcessor;
    public final int instanceId;
    public SessionState processorState = SessionState.UNINITIALIZED;
    public RequestProcessor requestProcessor;
    public SessionSettings sessionConfig;
    public List pendingRequests;
    public final List issuedRequests = new ArrayList();

    public ProcessingCaptureSession(CaptureSession captureSession, SessionSettings initialConfig, SessionProcessor sessionProcessor, int instanceId) {
        this.captureSession = captureSession;
        this.initialConfig = initialConfig;
        this.sessionProcessor = sessionProcessor;
        this.instanceId = instanceId;
    }

    public void setSessionConfig(SessionSettings config) {
        sessionConfig = config;
        sessionProcessor.setParameters(config);
    }

    public void issueCaptureRequests(List requests) {
        issuedRequests.addAll(requests);
    }

    /** The extension's session processor. */
    public static class SessionProcessor {
        public boolean started;
        public SessionSettings parameters;

        public void onCaptureSessionStart() {
            started = true;
        }

        public void setParameters(SessionSettings config) {
            parameters = config;
        }
    }
}
