// Stand-in for CameraX's ImageProxy: one camera frame and its planes.
package androidx.camera.core;

import android.graphics.Rect;

import java.nio.ByteBuffer;

/**
 * CameraX's ImageProxy also declares getFormat and getImage, which this stub leaves out.
 */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    Rect getCropRect();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    ImageInfo getImageInfo();

    interface PlaneProxy {
        int getRowStride();

        int getPixelStride();

        ByteBuffer getBuffer();
    }
}
