/*
 * Flutter platform view that shows a camera preview and serves a method channel and an event
 * channel named with its view id. Camera startup waits until the preview is laid out in landscape
 * with a positive height, then runs once after the camera permission check. The method channel
 * switches the torch, takes a JPEG capture with a normalized crop rectangle into the cache
 * directory, and disposes the view. Errors reach Flutter through the event sink; an error stored
 * in pendingError is replayed when a listener attaches. dispose tears everything down once,
 * guarded by an atomic flag.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import com.brivafen.shanyujun.MainActivity;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class OfficialIdentifierCameraView implements PlatformView,
        MethodChannel.MethodCallHandler,
        EventChannel.StreamHandler {

    public final Activity activity;

    public final CameraPreviewView previewView;

    public final MethodChannel methodChannel;
    public final EventChannel eventChannel;
    public EventChannel.EventSink eventSink;
    /**
     * Error code and message held for a listener that has not attached yet; onListen sends it and
     * clears it.
     */
    public ValuePair<String, String> pendingError;

    public final ExecutorService cameraExecutor;
    public final ExecutorService ioExecutor;
    public final Handler mainHandler;
    public final DisplayRotationTracker displayListener;
    /**
     * Set by the first dispose so that teardown happens once, even when dispose is called both
     * from Flutter and by the platform.
     */
    public final AtomicBoolean disposed;
    /**
     * Set on the first successful start attempt, including a permission failure, so later layout
     * passes never start the camera again.
     */
    public final AtomicBoolean started;

    public PhotoCapture imageCapture;
    public CameraHandle cameraControl;
    public CameraProvider cameraProvider;
    public long lastCaptureTime;

    public OfficialIdentifierCameraView(MainActivity mainActivity, BinaryMessenger binaryMessenger, int id) {
        activity = mainActivity;
        CameraPreviewView view = new CameraPreviewView(mainActivity);
        view.setImplementationMode(CameraPreviewView.ImplementationMode.COMPATIBLE);
        view.setScaleType(CameraPreviewView.ScaleType.FILL_CENTER);
        previewView = view;
        // Each view id gets its own channel names, so several views can exist side by side without
        // their handlers colliding.
        methodChannel = new MethodChannel(binaryMessenger, StringHelper.concat(id, "com.brivafen.shanyujun/official_identifier_camera/method/"));
        eventChannel = new EventChannel(binaryMessenger, StringHelper.concat(id, "com.brivafen.shanyujun/official_identifier_camera/event/"));
        cameraExecutor = Executors.newSingleThreadExecutor();
        ioExecutor = Executors.newSingleThreadExecutor();
        mainHandler = new Handler(Looper.getMainLooper());
        displayListener = new DisplayRotationTracker(mainActivity, previewView, mainHandler);
        disposed = new AtomicBoolean(false);
        started = new AtomicBoolean(false);
        methodChannel.setMethodCallHandler(this);
        eventChannel.setStreamHandler(this);
        // A preview that is already laid out with no pending layout can start at once; otherwise a
        // layout listener retries after the next layout pass.
        if (previewView.isLaidOut() && !previewView.isLayoutRequested()) {
            startCameraIfReady();
        } else {
            previewView.addOnLayoutChangeListener(new StartCameraLayoutListener(this));
        }
        previewView.addOnLayoutChangeListener(new PreviewLayoutListener(this));
    }

    // 预览
    @Override
    public View getView() {
        return this.previewView;
    }

    // 处理平台通道方法
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // A null method name, or any name not matched below, ends in result.notImplemented().
        String method = call.method;
        if (method != null) {
            switch (method) {
                case "setFlashEnabled": {
                    // A missing or null enabled argument turns the torch off.
                    boolean enabled = false;
                    Boolean enabledArgument = call.argument("enabled");
                    if (enabledArgument != null) {
                        enabled = enabledArgument;
                    }

                    CameraHandle camera = cameraControl;

                    if (camera == null) {
                        result.error("camera_not_ready", null, null);
                    } else {
                        ListenableFuture<Void> torchFuture = ((TorchControl) camera.getCameraControl()).enableTorch(enabled);
                        // The torch result is reported from the main executor once the future
                        // completes.
                        torchFuture.addListener(new ListenerTask(6, torchFuture, result), activity.getMainExecutor());
                    }

                    return;
                }

                case "capture": {
                    // A non-map argument, a missing cropRect, or any non-numeric edge leaves
                    // captureRect null and leads to invalid_crop_rect.
                    Map<?, ?> arguments = call.arguments instanceof Map
                            ? (Map<?, ?>) call.arguments : null;

                    CropRect captureRect = null;
                    if (arguments != null) {
                        Object cropRectArgument = arguments.get("cropRect");
                        Map<?, ?> cropRect = cropRectArgument instanceof Map ? (Map<?, ?>) cropRectArgument : null;
                        if (cropRect != null) {
                            Object leftArgument = cropRect.get("left");
                            Number left = leftArgument instanceof Number ? (Number) leftArgument : null;
                            if (left != null) {
                                double leftValue = left.doubleValue();
                                Object topArgument = cropRect.get("top");
                                Number top = topArgument instanceof Number ? (Number) topArgument : null;
                                if (top != null) {
                                    double topValue = top.doubleValue();
                                    Object rightArgument = cropRect.get("right");
                                    Number right = rightArgument instanceof Number ? (Number) rightArgument : null;
                                    if (right != null) {
                                        double rightValue = right.doubleValue();
                                        Object bottomArgument = cropRect.get("bottom");
                                        Number bottom = bottomArgument instanceof Number ? (Number) bottomArgument : null;
                                        if (bottom != null) {
                                            double bottomValue = bottom.doubleValue();
                                            CropRect candidate = new CropRect(leftValue, topValue, rightValue, bottomValue);
                                            // 四边必须是有限值，落在 [0, 1] 内，且宽高至少为 0.1
                                            if (Math.abs(leftValue) <= Double.MAX_VALUE
                                                    && Math.abs(topValue) <= Double.MAX_VALUE
                                                    && Math.abs(rightValue) <= Double.MAX_VALUE
                                                    && Math.abs(bottomValue) <= Double.MAX_VALUE
                                                    && leftValue >= 0.0 && topValue >= 0.0
                                                    && rightValue <= 1.0 && bottomValue <= 1.0
                                                    && rightValue - leftValue >= 0.1
                                                    && bottomValue - topValue >= 0.1) {
                                                captureRect = candidate;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (captureRect == null) {
                        result.error("invalid_crop_rect", "13:7 capture crop is missing or invalid", null);
                        return;
                    }

                    PhotoCapture captureTask = imageCapture;
                    if (captureTask == null) {
                        result.error("camera_not_ready", null, null);
                    } else {
                        // Rotation is refreshed just before the shot so the capture uses the
                        // current display orientation.
                        displayListener.refreshRotation();

                        File outputFile;
                        try {
                            // A failure to create the temp file is rethrown unchecked and escapes
                            // onMethodCall without answering result.
                            outputFile = File.createTempFile("official_identifier_", ".jpg", activity.getCacheDir());
                        } catch (IOException e) {
                            throw new UncheckedIOException(e);
                        }
                        PhotoCapture.OutputFileOptions outputOptions = new PhotoCapture.OutputFileOptions(outputFile);
                        CaptureCallback capture = new CaptureCallback(captureRect, this, result, outputFile);

                        // CaptureCallback receives the crop, this view, the pending result and the
                        // file, and it runs on the main executor.
                        captureTask.takePicture(outputOptions, activity.getMainExecutor(), capture);
                    }

                    return;
                }

                case "dispose":
                    dispose();
                    result.success(null);
                    return;
            }
        }

        result.notImplemented();
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink eventSink) {
        // A stored error is sent once to the new sink and then dropped, even when the sink is
        // null.
        this.eventSink = eventSink;

        ValuePair<String, String> error = pendingError;
        if (error != null) {
            String code = error.first;
            String message = error.second;
            if (eventSink != null) {
                eventSink.error(code, message, null);
            }
        }

        pendingError = null;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    @Override
    public void dispose() {
        // compareAndSet lets only the first caller run teardown; later calls do nothing.
        if (disposed.compareAndSet(false, true)) {
            eventSink = null;
            methodChannel.setMethodCallHandler(null);
            eventChannel.setStreamHandler(null);
            imageCapture = null;
            cameraControl = null;
            DisplayRotationTracker displayListener = this.displayListener;
            // The display listener is unregistered only if it was registered, and its references
            // are cleared either way.
            if (displayListener.registered) {
                displayListener.displayManager.unregisterDisplayListener(displayListener);
                displayListener.registered = false;
            }

            displayListener.targetActivity = null;
            displayListener.targetView = null;
            displayListener.callbackHandler = null;
            CameraProvider provider = cameraProvider;
            if (provider != null) {
                provider.release();
            }

            cameraProvider = null;
            // shutdownNow interrupts queued and running camera and IO work instead of waiting for
            // it.
            cameraExecutor.shutdownNow();
            ioExecutor.shutdownNow();
        }
    }

    public void startCameraIfReady() {
        CameraPreviewView view = previewView;
        // Only a landscape layout with a positive height starts the camera; a 1080x1920 preview
        // waits for another layout.
        if (view.getWidth() > view.getHeight() && view.getHeight() > 0) {
            if (started.compareAndSet(false, true)) {
                Context context = activity;
                // Anything but PERMISSION_GRANTED posts a camera_permission_denied error on the main
                // thread.
                if (ContextCompat.checkSelfPermission(context, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                    ErrorEventTask permissionResultTask = new ErrorEventTask(this, "camera_permission_denied", "Camera permission is not granted", 2);
                    mainHandler.post(permissionResultTask);
                } else {
                    // The provider future completes asynchronously; TargetArgumentTask takes it on
                    // the main executor.
                    ListenableFuture<CameraProvider> future = CameraProvider.Companion.getInstance(context);
                    TargetArgumentTask task = new TargetArgumentTask(9, this, future);
                    future.addListener(task, context.getMainExecutor());
                }
            }
        }

    }

    /**
     * 把归一化坐标点按给定角度（0、90、180 或 270 度）旋转。
     */
    public static ArrayList rotatePoints(List points, int rotationDegrees) {
        Iterable iterable = (Iterable) points;
        // Capacity comes from the input size when it is known, otherwise 10.
        ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

        for (List point : (Iterable<List>) iterable) {
            double x = ((Number) point.get(0)).doubleValue();
            double y = ((Number) point.get(1)).doubleValue();
            // Negative angles are normalized first: -90 gives 270. Any angle other than 90, 180 or
            // 270 leaves points unchanged.
            int rotation = (rotationDegrees % 360 + 360) % 360;
            if (rotation != 90) {
                if (rotation != 180) {
                    if (rotation != 270) {
                        destination.add(ArraysKt.toList(new Double[]{x, y}));
                    } else {
                        // 270 degrees maps (x, y) to (y, 1 - x), so (0.2, 0.3) becomes (0.3, 0.8).
                        destination.add(ArraysKt.toList(new Double[]{y, 1.0D - x}));
                    }
                } else {
                    // 180 degrees mirrors both axes, so (0.2, 0.3) becomes (0.8, 0.7).
                    destination.add(ArraysKt.toList(new Double[]{1.0D - x, 1.0D - y}));
                }
            } else {
                // 90 degrees maps (x, y) to (1 - y, x), so (0.2, 0.3) becomes (0.7, 0.2).
                destination.add(ArraysKt.toList(new Double[]{1.0D - y, x}));
            }
        }

        return destination;
    }

}
