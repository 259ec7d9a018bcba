// Stands in for CameraX's Camera2CameraImpl.ConfigAndCloseCallback: closes the camera opened for configAndClose and completes then.
package unnamed;

import android.hardware.camera2.CameraDevice;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class ConfigAndCloseCallback extends CameraDevice.StateCallback {
    public final CallbackToFutureAdapter.Completer completer;

    public ConfigAndCloseCallback(CameraImpl camera, CallbackToFutureAdapter.Completer completer) {
        this.completer = completer;
    }

    @Override
    public void onOpened(CameraDevice device) {
        // Closes at once; CameraX first configures a capture session on the opened device, then
        // closes it.
        device.close();
    }

    @Override
    public void onClosed(CameraDevice device) {
        completer.set(null);
    }

    @Override
    public void onDisconnected(CameraDevice device) {
        device.close();
    }

    @Override
    public void onError(CameraDevice device, int error) {
        device.close();
    }
}
