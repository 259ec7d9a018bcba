package unnamed;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.view.View;

import androidx.camera.core.ImageProxy;

import com.aliyun.emas.apm.flutter.GeneratedCrashAnalysisPlatformApi;
import com.aliyun.emas.apm.inject.Deferred;
import com.aliyun.emas.apm.inject.Provider;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.GeneratedCameraXLibrary;
import io.flutter.plugins.camerax.PigeonApiCameraSelector;
import io.flutter.plugins.camerax.PigeonApiDeviceOrientationManager;
import io.flutter.plugins.camerax.PigeonApiImageAnalysis;
import io.flutter.plugins.camerax.PigeonApiRecording;
import io.flutter.plugins.sharedpreferences.Messages;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;
import io.flutter.plugins.videoplayer.VideoPlayerInstanceApi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver,
    ImageReaderProxy.OnImageAvailableListener,
    InsetsListeners.OnApplyWindowInsetsListener,
    BasicMessageChannel.MessageHandler,
    BasicMessageChannel.Reply,
    ListenerEvent, SuccessListener, Deferred.DeferredHandler {

  public final int type;

  public final Object target;

  public CallbackDispatcher(int i, Object obj) {
    this.type = i;
    this.target = obj;
  }

  @Override
  public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    switch (this.type) {
      case 0: {
        CameraImpl camera = (CameraImpl) this.target;
        try {
          SessionSettings sessionSettings = camera.useCaseAttachState.getAttachedBuilder().build();
          ArrayList callbacks = new ArrayList<>(sessionSettings.deviceStateCallbacks);
          callbacks.add(camera.captureSessionRepository.cameraStateCallback);
          callbacks.add(new ConfigAndCloseCallback(camera, completer));
          CameraManagerWrapper cameraManager = camera.cameraManager;
          String cameraId = camera.cameraInfo.cameraId;
          CameraExecutor executor = camera.executor;
          CameraDevice.StateCallback callback = CameraDeviceStateCallbacks.createComboCallback(callbacks);
          CameraManagerAccess access = cameraManager.impl;
          try {
            access.cameraManager.openCamera(cameraId, executor, callback);
          } catch (CameraAccessException e) {
            throw new CameraAccessExceptionCompat(e);
          }
        } catch (CameraAccessExceptionCompat | RuntimeException e) {
          camera.debugLog("Unable to open camera for configAndClose: " + e.getMessage(), e);
          completer.setException(e);
        }
        return "configAndCloseTask";
      }
      default: {
        CameraXRuntime cameraX = (CameraXRuntime) this.target;
        cameraX.monitor.stop();
        CameraRepository repository = cameraX.cameraRepository;
        Object lock = repository.camerasLock;
        ListenableFuture future;
        synchronized (lock) {
          boolean empty = repository.cameras.isEmpty();
          future = repository.deinitFuture;
          if (empty) {
            if (future == null) {
              future = ImmediateFuture.Success.NULL_FUTURE;
            }
          } else {
            if (future == null) {
              // Same steps as getFuture, with the resolver inlined
              CallbackToFutureAdapter.Completer deinitCompleter = new CallbackToFutureAdapter.Completer<>();
              CallbackToFutureAdapter.SafeFuture safeFuture = new CallbackToFutureAdapter.SafeFuture<>(deinitCompleter);
              future = safeFuture;
              deinitCompleter.future = safeFuture;
              deinitCompleter.tag = DeinitResolver.class;
              try {
                synchronized (repository.camerasLock) {
                  repository.deinitCompleter = deinitCompleter;
                }
                deinitCompleter.tag = "CameraRepository-deinit";
              } catch (Exception e) {
                safeFuture.setException(e);
              }
              repository.deinitFuture = safeFuture;
            }
            repository.releasingCameras.addAll(repository.cameras.values());
            for (CameraInternal cameraInternal : (Collection<CameraInternal>) repository.cameras.values()) {
              cameraInternal.release().addListener(new RepositoryTask(0, repository, cameraInternal), CameraExecutors.directExecutor());
            }
            repository.cameras.clear();
          }
        }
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
        ImageProxy image = imageReader.acquireLatestImage();
        if (image != null) {
          if (captureStage.currentRequest == null) {
            Logger2.warn("CaptureNode", "Postview image is closed due to request completed or aborted");
            image.close();
            return;
          }
          CaptureOutput output = captureStage.outputEdge;
          Objects.requireNonNull(output);
          Edge<ProcessingStage.InputPacket> postviewEdge = output.postviewEdge;
          PendingRequest request = captureStage.currentRequest;
          postviewEdge.accept(new InputPacketImpl(request, image));
        }
        return;
      } catch (IllegalStateException e) {
        Logger2.error("CaptureNode", "Failed to acquire latest image of postview", e);
        return;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
    WindowInsetsTracker tracker = (WindowInsetsTracker) this.target;
    ArrayList<WindowInsetsTracker.Listener> listeners = tracker.listeners;
    WindowInsetsData.Impl impl = insets.impl;
    InsetsValue visibleInsets = InsetsValue.max(impl.getInsets(519), impl.getInsets(64));
    InsetsValue ignoringVisibility = InsetsValue.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
    if (!visibleInsets.equals(tracker.insets) || !ignoringVisibility.equals(tracker.insetsIgnoringVisibility)) {
      tracker.insets = visibleInsets;
      tracker.insetsIgnoringVisibility = ignoringVisibility;
      for (int i = listeners.size() - 1; i >= 0; i--) {
        listeners.get(i).onInsetsChanged(visibleInsets, ignoringVisibility);
      }
    }
    return insets;
  }

  @Override
  public void handle(Provider provider) {
    com.aliyun.emas.apm.crash.j.c((String) this.target, provider);
  }

  @Override
  public void invoke(Object obj) {
    PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
    ((Player.Listener) obj).onTracksChanged(playbackInfo.trackSelectorResult.tracks);
  }

  @Override
  public void onMessage(Object obj,
      BasicMessageChannel.Reply reply) {
    switch (this.type) {
      case 4:
        GeneratedCameraXLibrary.Camera2CameraInfoHostApi.d((GeneratedCameraXLibrary.Camera2CameraInfoHostApi) this.target, obj, reply);
        return;
      case 6:
        GeneratedCameraXLibrary.ImageCaptureHostApi.a((GeneratedCameraXLibrary.ImageCaptureHostApi) this.target, obj, reply);
        return;
      case 8:
        GeneratedCameraXLibrary.RecorderHostApi.d((GeneratedCameraXLibrary.RecorderHostApi) this.target, obj, reply);
        return;
      case 9:
        GeneratedCrashAnalysisPlatformApi.CrashAnalysisPlatformApi.c((GeneratedCrashAnalysisPlatformApi.CrashAnalysisPlatformApi) this.target, obj, reply);
        return;
      case 10:
        Messages.SharedPreferencesApi.d((Messages.SharedPreferencesApi) this.target, obj, reply);
        return;
      case 13:
        ((PigeonApiCameraSelector.Companion) null).d((PigeonApiCameraSelector) this.target, obj, reply);
        return;
      case 14:
        ((PigeonApiDeviceOrientationManager.Companion) null).d((PigeonApiDeviceOrientationManager) this.target, obj, reply);
        return;
      case 15:
        ((PigeonApiImageAnalysis.Companion) null).c((PigeonApiImageAnalysis) this.target, obj, reply);
        return;
      case 16:
        ((PigeonApiRecording.Companion) null).c((PigeonApiRecording) this.target, obj, reply);
        return;
      case 17:
        SharedPreferencesAsyncApi.Companion.o((SharedPreferencesAsyncApi) this.target, obj, reply);
        return;
      default:
        VideoPlayerInstanceApi.Companion.g((VideoPlayerInstanceApi) this.target, obj, reply);
        return;
    }
  }

  @Override
  public void onSuccess(Object obj) {
    ((SuccessHandler) this.target).invoke(obj);
  }

  @Override
  public void reply(Object obj) {
    switch (this.type) {
      case 5:
        GeneratedCameraXLibrary.CameraStateErrorFlutterApi.a((GeneratedCameraXLibrary.CameraStateErrorFlutterApi.Reply) this.target, obj);
        return;
      default:
        GeneratedCameraXLibrary.PlaneProxyFlutterApi.a((GeneratedCameraXLibrary.PlaneProxyFlutterApi.Reply) this.target, obj);
        return;
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
