// Stands in for CameraX's CameraManagerCompat: holds its camera2 access implementation.
package unnamed;

public class CameraManagerWrapper {
    public final CameraManagerAccess impl;

    public CameraManagerWrapper(CameraManagerAccess impl) {
        this.impl = impl;
    }
}
