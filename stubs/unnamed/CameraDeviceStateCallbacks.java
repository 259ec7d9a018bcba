// Stands in for CameraX's CameraDeviceStateCallbacks: one state callback that forwards to several.
package unnamed;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

public final class CameraDeviceStateCallbacks {
    private CameraDeviceStateCallbacks() {
    }

    /**
     * Always wraps, unlike CameraX, which gives a no-op callback for an empty list and the
     * callback itself for one.
     */
    public static CameraDevice.StateCallback createComboCallback(List<CameraDevice.StateCallback> callbacks) {
        List<CameraDevice.StateCallback> all = new ArrayList<>(callbacks);
        return new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice camera) {
                for (CameraDevice.StateCallback c : all) c.onOpened(camera);
            }

            @Override
            public void onClosed(CameraDevice camera) {
                for (CameraDevice.StateCallback c : all) c.onClosed(camera);
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
                for (CameraDevice.StateCallback c : all) c.onDisconnected(camera);
            }

            @Override
            public void onError(CameraDevice camera, int error) {
                for (CameraDevice.StateCallback c : all) c.onError(camera, error);
            }
        };
    }
}
