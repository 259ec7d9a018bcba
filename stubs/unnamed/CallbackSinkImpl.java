// Stands in for CameraX camera2's sink for captures that were not issued: it tells each one it was cancelled.
package unnamed;

public final class CallbackSinkImpl implements CallbackSink {
    public void handleCallback(CaptureCallbackBase callback) {
        callback.onCaptureCancelled();
    }
}
