/*
 * Routes several unrelated callback interfaces to one class, choosing behaviour from the integer
 * type and the target object given at construction. Each interface method casts target to the
 * class it expects, so a dispatcher must be built with a target that matches the callback it is
 * registered as. For future resolution, type 0 opens a camera and settles the completer through a
 * combined state callback, and any other type shuts the runtime down by releasing every camera in
 * its repository. The remaining methods forward postview images, window insets, track changes and
 * success results to their targets.
 */
package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.view.View;

import androidx.camera.core.ImageProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.graphics.Insets;
import androidx.core.util.Consumer;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.common.util.concurrent.ListenableFuture;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver,
    ImageReaderProxy.OnImageAvailableListener,
    OnApplyWindowInsetsListener,
    CallbackHost.Callback, SuccessListener {

  public final int type;

  public final Object target;

  public CallbackDispatcher(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    switch (this.type) {
      case 0: {
        CameraImpl camera = (CameraImpl) this.target;
        try {
          // Device state callbacks come from the session built from the currently attached use
          // cases; they are copied into a new list so the additions below leave the session's own
          // list untouched.
          SessionSettings sessionSettings = camera.useCaseAttachState.getAttachedBuilder().build();
          ArrayList callbacks = new ArrayList<>(sessionSettings.deviceStateCallbacks);
          callbacks.add(camera.captureSessionRepository.cameraStateCallback);
          // ConfigAndCloseCallback receives the completer, so when opening succeeds the future is
          // settled from the device callbacks rather than in this method.
          callbacks.add(new ConfigAndCloseCallback(camera, completer));
          CameraManagerWrapper cameraManager = camera.cameraManager;
          String cameraId = camera.cameraInfo.cameraId;
          CameraExecutor executor = camera.executor;
          CameraDevice.StateCallback callback = CameraDeviceStateCallbacks.createComboCallback(callbacks);
          CameraManagerAccess access = cameraManager.impl;
          try {
            access.cameraManager.openCamera(cameraId, executor, callback);
          } catch (CameraAccessException e) {
            // The platform's checked exception is wrapped so the outer catch handles it together
            // with runtime failures.
            throw new CameraAccessExceptionCompat(e);
          }
        } catch (CameraAccessExceptionCompat | RuntimeException e) {
          camera.debugLog("Unable to open camera for configAndClose: " + e.getMessage(), e);
          completer.setException(e);
        }
        // The returned string only labels the future for debugging.
        return "configAndCloseTask";
      }
      default: {
        CameraXRuntime cameraX = (CameraXRuntime) this.target;
        // Monitoring stops before any camera is released.
        cameraX.monitor.stop();
        CameraRepository repository = cameraX.cameraRepository;
        Object lock = repository.camerasLock;
        ListenableFuture future;
        // The lock covers reading the camera map and the shared deinit future, so overlapping
        // shutdowns reuse one future instead of creating two.
        synchronized (lock) {
          boolean empty = repository.cameras.isEmpty();
          future = repository.deinitFuture;
          // With no cameras and no pending deinit, an already-completed null future is used, so
          // shutdown finishes as soon as the listener below runs; with no cameras but a pending
          // deinit, that pending future is reused.
          if (empty) {
            if (future == null) {
              future = ImmediateFuture.Success.NULL_FUTURE;
            }
          } else {
            if (future == null) {
              // getFuture runs this resolver immediately, and the nested synchronized is reentrant
              // because this thread already holds the lock; the stored completer is what finishes
              // the deinit future.
              future = CallbackToFutureAdapter.getFuture(deinitCompleter -> {
                synchronized (repository.camerasLock) {
                  repository.deinitCompleter = deinitCompleter;
                }
                return "CameraRepository-deinit";
              });
              repository.deinitFuture = future;
            }
            // Cameras join the releasing set before the map is cleared, and each release future
            // gets a RepositoryTask run on the completing thread through the direct executor.
            repository.releasingCameras.addAll(repository.cameras.values());
            for (CameraInternal cameraInternal : (Collection<CameraInternal>) repository.cameras.values()) {
              cameraInternal.release().addListener(new RepositoryTask(0, repository, cameraInternal), CameraExecutors.directExecutor());
            }
            // Clearing the map means a second call finds it empty and takes the first branch,
            // returning the same stored deinit future.
            repository.cameras.clear();
          }
        }
        // The outer completer is handed to a CameraXTask that runs on the camera executor once the
        // deinit future finishes.
        future.addListener(new CameraXTask(1, cameraX, completer), cameraX.cameraExecutor);
        return "CameraX shutdownInternal";
      }
    }
  }

  @Override
  public void onImageAvailable(ImageReaderProxy imageReader) {
    try {
      CaptureStage captureStage = (CaptureStage) this.target;
      try {
        // A null image means nothing is available, and the method simply returns.
        ImageProxy image = imageReader.acquireLatestImage();
        if (image != null) {
          // With no active request nothing downstream takes the image, so it is closed here to
          // release it.
          if (captureStage.currentRequest == null) {
            Logger.warn("CaptureNode", "Postview image is closed due to request completed or aborted");
            image.close();
            return;
          }
          CaptureOutput output = captureStage.outputEdge;
          Objects.requireNonNull(output);
          Consumer<ProcessingStage.InputPacket> postviewEdge = output.postviewEdge;
          PendingRequest request = captureStage.currentRequest;
          // The image is paired with the current request and passed to the postview consumer
          // without being closed here.
          postviewEdge.accept(new InputPacketImpl(request, image));
        }
        return;
      } catch (IllegalStateException e) {
        Logger.error("CaptureNode", "Failed to acquire latest image of postview", e);
        return;
      }
    } catch (Throwable thrown) {
      // Any other throwable is rethrown unchanged through the undeclared-rethrow helper.
      throw rethrow(thrown);
    }
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    WindowInsetsTracker tracker = (WindowInsetsTracker) this.target;
    ArrayList<WindowInsetsTracker.Listener> listeners = tracker.listeners;
    // Each value is the per-edge maximum of the inset masks 519 and 64, computed once as currently
    // visible and once ignoring visibility.
    Insets visibleInsets = Insets.max(insets.getInsets(519), insets.getInsets(64));
    Insets ignoringVisibility = Insets.max(insets.getInsetsIgnoringVisibility(519), insets.getInsetsIgnoringVisibility(64));
    // Listeners are notified only when either value differs from the tracker's stored one, so
    // repeated identical insets cause no callbacks.
    if (!visibleInsets.equals(tracker.insets) || !ignoringVisibility.equals(tracker.insetsIgnoringVisibility)) {
      tracker.insets = visibleInsets;
      tracker.insetsIgnoringVisibility = ignoringVisibility;
      // Iterating from last to first keeps the indices valid if a listener removes itself during
      // its callback.
      for (int i = listeners.size() - 1; i >= 0; i--) {
        listeners.get(i).onInsetsChanged(visibleInsets, ignoringVisibility);
      }
    }
    // The insets are returned unchanged.
    return insets;
  }

  @Override
  public void invoke(Object listener) {
    // The listener argument must be a Player.Listener; it receives the tracks from the target's
    // current track selector result.
    PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
    ((Player.Listener) listener).onTracksChanged(playbackInfo.trackSelectorResult.tracks);
  }

  /**
   * The result goes to the target function unchanged, and the function's return value is dropped.
   */
  @Override
  public void onSuccess(Object result) {
    ((Function1) this.target).invoke(result);
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
