// Stands in for CameraX's exposure capture result listener: completes once a result carries the index asked for.
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ExposureStateListener {
    public final int exposureIndex;
    public final CallbackToFutureAdapter.Completer<Integer> completer;

    @SuppressWarnings("unchecked")
    public ExposureStateListener(int exposureIndex, CallbackToFutureAdapter.Completer completer) {
        this.exposureIndex = exposureIndex;
        this.completer = completer;
    }

    /** Returns true, and completes, when the result carries the index asked for. */
    public boolean onCaptureResult(int aeExposureCompensation) {
        if (aeExposureCompensation != exposureIndex) {
            return false;
        }
        completer.set(exposureIndex);
        return true;
    }
}
