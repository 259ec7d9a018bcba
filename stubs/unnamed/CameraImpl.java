// Stands in for CameraX's Camera2CameraImpl: the camera's parts that configAndClose and release use.
package unnamed;

import android.hardware.camera2.CameraDevice;
import android.util.Log;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicInteger;

public class CameraImpl implements CameraInternal {
    public final UseCaseAttachState useCaseAttachState = new UseCaseAttachState();
    public final CaptureSessionRepository captureSessionRepository = new CaptureSessionRepository();
    public final CameraManagerWrapper cameraManager;
    public final CameraInfo cameraInfo;
    public final CameraExecutor executor;
    public final AtomicInteger releaseCounter = new AtomicInteger();
    public boolean released;

    public CameraImpl(CameraManagerWrapper cameraManager, String cameraId, CameraExecutor executor) {
        this.cameraManager = cameraManager;
        this.cameraInfo = new CameraInfo(cameraId);
        this.executor = executor;
    }

    public void debugLog(String message, Throwable error) {
        Log.d("Camera2CameraImpl", "{" + cameraInfo.cameraId + "} " + message, error);
    }

    /** Runs on the camera executor: the camera is released at once. */
    public ListenableFuture<Void> releaseInternal() {
        // Marks the camera released at once, while Camera2CameraImpl closes the device and session
        // first and completes later.
        released = true;
        return Futures.immediateVoidFuture();
    }

    @Override
    public ListenableFuture<Void> release() {
        return CallbackToFutureAdapter.getFuture(new ForwardingCallbacks(0, this));
    }

    public static final class UseCaseAttachState {
        public final SessionSettings.Builder attachedBuilder = new SessionSettings.Builder();

        public SessionSettings.Builder getAttachedBuilder() {
            return attachedBuilder;
        }
    }

    public static final class CaptureSessionRepository {
        /**
         * These callbacks do nothing, unlike CameraX, where the repository closes the open capture
         * sessions when the device disconnects or fails.
         */
        public final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
            @Override
            public void onOpened(CameraDevice camera) {
            }

            @Override
            public void onDisconnected(CameraDevice camera) {
            }

            @Override
            public void onError(CameraDevice camera, int error) {
            }
        };
    }

    public static final class CameraInfo {
        public final String cameraId;

        public CameraInfo(String cameraId) {
            this.cameraId = cameraId;
        }
    }
}
