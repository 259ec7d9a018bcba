/*
 * Declares camera control operations beyond the base interface and supplies NO_OP, an
 * implementation whose operations do nothing. Its setters return at once, its future-returning
 * methods give already-completed futures holding neutral values, and getZoomState returns null.
 * The default methods make unwrap return the control itself and startLensOperation return a
 * completed future wrapping this control.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Collections;

public interface CameraControl extends BaseCameraControl {
  /**
   * A CameraControl that has no effect.
   */
  CameraControl NO_OP = new CameraControl() {
    @Override
    public final ListenableFuture<Void> setZoomRatio(float ratio) {
      return ImmediateFuture.Success.NULL_FUTURE;
    }

    @Override
    public final void setSessionOptions(SessionSettings.Builder config) {
    }

    @Override
    public final void setZoomState(ZoomState zoomState) {
    }

    @Override
    public final ListenableFuture<Void> cancelFocusAndMetering() {
      return ImmediateFuture.Success.NULL_FUTURE;
    }

    @Override
    public final ListenableFuture<Void> setLinearZoom(float linearZoom) {
      return ImmediateFuture.Success.NULL_FUTURE;
    }

    @Override
    public final void setTemplate(int template) {
    }

    @Override
    public final void resetSession() {
    }

    // A completed future with an empty list lets callers waiting for capture results get no
    // results rather than a failure.
    @Override
    public final ListenableFuture submitCaptures(ArrayList captures, int captureTemplate, int flashMode) {
      return FutureUtils.immediateFuture(Collections.EMPTY_LIST);
    }

    @Override
    public final ListenableFuture<Void> enableTorch(boolean torch) {
      return ImmediateFuture.Success.NULL_FUTURE;
    }

    // Null rather than a default zoom state, so callers must handle a missing state.
    @Override
    public final ZoomState getZoomState() {
      return null;
    }

    // Completes at once with a FocusMeteringResult built from false instead of failing.
    @Override
    public final ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action) {
      return FutureUtils.immediateFuture(new FocusMeteringResult(false));
    }

    @Override
    public final ListenableFuture<Integer> setExposureCompensationIndex(int exposure) {
      // Completes with 0 whatever index was requested.
      return FutureUtils.immediateFuture(0);
    }

    @Override
    public final void stopFocus() {
    }
  };

  /**
   * By default a control counts as its own innermost control.
   */
  default CameraControl unwrap() {
    return this;
  }

  default void cancelAutoFocus() {
  }

  default void applyConfig(CaptureUseCase.Setting config) {
  }

  default void stopRepeating() {
  }

  /**
   * The ops value is ignored by default; the future completes at once with a ControlWrapper around
   * this control.
   */
  default ListenableFuture startLensOperation(int ops) {
    return FutureUtils.immediateFuture(new ControlWrapper(this));
  }

  void setSessionOptions(SessionSettings.Builder config);

  void setZoomState(ZoomState zoomState);

  void setTemplate(int template);

  void resetSession();

  ListenableFuture submitCaptures(ArrayList captures,
      int captureTemplate, int flashMode);

  ZoomState getZoomState();

  void stopFocus();

  final class CameraControlException extends Exception {
  }
}
