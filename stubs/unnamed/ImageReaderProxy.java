// Stands in for CameraX's ImageReaderProxy: the latest image and the listener told of new ones.
package unnamed;

import androidx.camera.core.ImageProxy;

public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
