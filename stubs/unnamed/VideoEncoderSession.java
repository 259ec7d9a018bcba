// Stands in for CameraX's VideoEncoderSession: the encoder, the pool it returns to and the surface it gave out.
package unnamed;

import android.view.Surface;

public class VideoEncoderSession {
    public final EncoderPool encoderPool;
    public final Object encoder;
    public Surface activeSurface;

    public VideoEncoderSession(EncoderPool encoderPool, Object encoder, Surface activeSurface) {
        this.encoderPool = encoderPool;
        this.encoder = encoder;
        this.activeSurface = activeSurface;
    }

    public void handleSurfaceClosed() {
    }

    public interface EncoderPool {
        void release(Object encoder);
    }
}
