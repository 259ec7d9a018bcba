// Stand-in for CameraX's SurfaceRequest: the listener told when a surface is ready.
package unnamed;

import android.view.Surface;

public final class SurfaceRequests {
    public static final class Request {
        public interface Listener {
            void onSurfaceReady(Surface surface);
        }
    }
}
