// Stands in for CameraX's SurfaceRequest surface callback: told of the surface to draw into.
package unnamed;

import android.view.Surface;

public final class SurfaceSource {
    private SurfaceSource() {
    }

    public interface Callback {
        void onSurface(Surface surface);
    }
}
