// Stands in for CameraX's public CameraControl: the operations CameraControlInternal overrides.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface BaseCameraControl {
    ListenableFuture<Void> enableTorch(boolean torch);

    ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action);

    ListenableFuture<Void> cancelFocusAndMetering();

    ListenableFuture<Void> setZoomRatio(float ratio);

    ListenableFuture<Void> setLinearZoom(float linearZoom);

    ListenableFuture<Integer> setExposureCompensationIndex(int exposure);
}
