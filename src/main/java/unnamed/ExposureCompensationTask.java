/*
 * Runnable that applies a new exposure compensation index through an ExposureControl and settles a
 * future completer. If the control is inactive, it resets the stored index and fails the
 * completer. Otherwise it replaces any running request with an ExposureStateListener and registers
 * that listener for capture results. It then asks the camera to update its session configuration.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;

public final class ExposureCompensationTask implements Runnable {
    public final ExposureControl controller;
    public final CallbackToFutureAdapter.Completer completer;
    public final int exposureIndex;

    public ExposureCompensationTask(ExposureControl controller, CallbackToFutureAdapter.Completer completer, int exposureIndex) {
        this.controller = controller;
        this.completer = completer;
        this.exposureIndex = exposureIndex;
    }

    @Override
    public final void run() {
        CaptureControl cameraControl = controller.cameraControl;
        // The index is reset under the exposure state's lock so that readers holding the same lock
        // never see a half-applied value.
        if (!controller.active) {
            ExposureState exposureState = controller.exposureState;
            synchronized (exposureState.lock) {
                exposureState.compensationIndex = 0;
            }
            completer.setException(new CameraControlStatus.OperationCanceledException("Camera is not active."));
            return;
        }
        // This has to run before the checks below, which require that no completer or listener is
        // still held from an earlier request. Preconditions.checkState throws
        // IllegalStateException when a slot is still set.
        controller.clearRunningTask();
        Preconditions.checkState(controller.runningCompleter == null, "mRunningCompleter should be null when starting set a new exposure compensation value");
        Preconditions.checkState(controller.runningCaptureResultListener == null, "mRunningCaptureResultListener should be null when starting set a new exposure compensation value");
        ExposureStateListener exposureStateListener = new ExposureStateListener(exposureIndex, completer);
        controller.runningCaptureResultListener = exposureStateListener;
        controller.runningCompleter = completer;
        // The listener is registered before updateSessionConfig is called, so it is already
        // attached when results from the updated session arrive.
        cameraControl.addCaptureResultListener(exposureStateListener);
        cameraControl.updateSessionConfig();
    }
}
