// Stands in for CameraX's NoMetadataImageReader: the one request waiting for its image.
package unnamed;

public class PendingSlot {
    public PendingRequest request;
}
