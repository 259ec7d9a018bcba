// Stands in for CameraX's ProcessingNode.InputPacket value: a request with its image.
package unnamed;

import androidx.camera.core.ImageProxy;

/**
 * Equality is by identity, unlike CameraX's AutoValue class.
 */
public final class InputPacketImpl implements ProcessingStage.InputPacket {
    private final PendingRequest request;
    private final ImageProxy image;

    public InputPacketImpl(PendingRequest request, ImageProxy image) {
        this.request = request;
        this.image = image;
    }

    @Override
    public PendingRequest getProcessingRequest() {
        return request;
    }

    @Override
    public ImageProxy getImageProxy() {
        return image;
    }
}
