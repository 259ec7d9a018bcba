// Stands in for CameraX's SessionConfig and its builder: the surfaces and device state callbacks of a session.
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

public class SessionSettings {
    public final List<DeferrableSurface> surfaces;
    public final List<CameraDevice.StateCallback> deviceStateCallbacks;

    public SessionSettings(List<DeferrableSurface> surfaces, List<CameraDevice.StateCallback> deviceStateCallbacks) {
        this.surfaces = surfaces;
        this.deviceStateCallbacks = deviceStateCallbacks;
    }

    public List<DeferrableSurface> getSurfaces() {
        return surfaces;
    }

    public static class Builder {
        public final List<DeferrableSurface> surfaces = new ArrayList<>();
        public final List<CameraDevice.StateCallback> deviceStateCallbacks = new ArrayList<>();

        public SessionSettings build() {
            return new SessionSettings(new ArrayList<>(surfaces), new ArrayList<>(deviceStateCallbacks));
        }
    }
}
