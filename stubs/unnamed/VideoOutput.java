// Stands in for CameraX's VideoOutput: the listener told of the recording surface.
package unnamed;

import android.view.Surface;

public final class VideoOutput {
    private VideoOutput() {
    }

    public interface SurfaceListener {
        void onSurface(Surface surface);
    }
}
