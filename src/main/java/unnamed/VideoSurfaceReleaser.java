package unnamed;

import android.view.Surface;

import androidx.core.util.Consumer;

/**
 * Handles a surface that can be closed: the session's active surface goes back
 * to the session, any other surface is released.
 */
public final class VideoSurfaceReleaser implements Consumer {
    public final VideoEncoderSession encoderSession;

    public VideoSurfaceReleaser(VideoEncoderSession encoderSession) {
        this.encoderSession = encoderSession;
    }

    @Override
    public final void accept(Object value) {
        SurfaceRequest.Result result = (SurfaceRequest.Result) value;

        Logger.debug("VideoEncoderSession", "Surface can be closed: " + result.getSurface().hashCode());
        Surface surface = result.getSurface();
        VideoEncoderSession session = this.encoderSession;

        // Identity comparison: only the session's current surface is handed back. activeSurface is
        // cleared before the encoder returns to the pool and the session is notified.
        if (surface == session.activeSurface) {
            session.activeSurface = null;
            session.encoderPool.release(session.encoder);
            session.handleSurfaceClosed();
        } else {
            // Any other surface is released here directly.
            surface.release();
        }

    }
}
