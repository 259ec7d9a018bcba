// Stands in for CameraX's Camera2CameraControlImpl: the repeating request's exposure setting and capture result listeners.
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CaptureControl {
    public final ExposureState exposureState;
    public final List<ExposureStateListener> captureResultListeners = new CopyOnWriteArrayList<>();
    /** The exposure compensation index the repeating request carries. */
    public volatile int requestExposureIndex;

    public CaptureControl(ExposureState exposureState) {
        this.exposureState = exposureState;
    }

    public void addCaptureResultListener(ExposureStateListener listener) {
        captureResultListeners.add(listener);
    }

    public void removeCaptureResultListener(ExposureStateListener listener) {
        captureResultListeners.remove(listener);
    }

    /** Rebuilds the repeating request from the current state. */
    public void updateSessionConfig() {
        synchronized (exposureState.lock) {
            // Only the exposure index is copied, at once on the calling thread, while CameraX
            // rebuilds the whole repeating request on its camera executor.
            requestExposureIndex = exposureState.compensationIndex;
        }
    }

    /** A capture result of the repeating request: listeners it satisfies are removed. */
    public void onCaptureCompleted() {
        int applied = requestExposureIndex;
        for (ExposureStateListener listener : captureResultListeners) {
            if (listener.onCaptureResult(applied)) {
                captureResultListeners.remove(listener);
            }
        }
    }
}
