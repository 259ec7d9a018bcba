// Stands in for CameraX's camera2 ExposureControl: its state and the exposure request in flight.
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class ExposureControl {
    public final CaptureControl cameraControl;
    public final ExposureState exposureState;
    public volatile boolean active;
    public CallbackToFutureAdapter.Completer<Integer> runningCompleter;
    public ExposureStateListener runningCaptureResultListener;

    public ExposureControl(CaptureControl cameraControl, ExposureState exposureState) {
        this.cameraControl = cameraControl;
        this.exposureState = exposureState;
    }

    /** Fails the request in flight, if any, and stops listening for its result. */
    public void clearRunningTask() {
        if (runningCompleter != null) {
            runningCompleter.setException(new CameraControlStatus.OperationCanceledException(
                    "Cancelled by another setExposureCompensationIndex()"));
            runningCompleter = null;
        }
        if (runningCaptureResultListener != null) {
            cameraControl.removeCaptureResultListener(runningCaptureResultListener);
            runningCaptureResultListener = null;
        }
    }
}
