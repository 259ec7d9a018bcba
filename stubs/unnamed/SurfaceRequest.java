// Stands in for CameraX's SurfaceRequest: the result that hands a provided surface back.
package unnamed;

import android.view.Surface;

public final class SurfaceRequest {
    private SurfaceRequest() {
    }

    public static final class Result {
        private final Surface surface;

        public Result(Surface surface) {
            this.surface = surface;
        }

        public Surface getSurface() {
            return surface;
        }
    }
}
