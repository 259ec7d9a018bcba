// Stands in for CameraX's ProcessingRequest: a capture request and the callback that knows whether it was aborted.
package unnamed;

public class PendingRequest {
    public final TakePictureCallback callback = new TakePictureCallback();

    public static final class TakePictureCallback {
        public volatile boolean aborted;
    }
}
