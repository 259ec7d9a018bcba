/*
 * Carries deferred work as a Runnable, with kind choosing the case that run executes and target
 * and argument carrying that case's objects. The cases report a barcode error, tear down camera
 * threads, switch a tracked state, forward a surface, complete a future from an observable, add a
 * source to a mediator, report playback state, and bind the identifier camera. Cases share no
 * state, and each run call executes its case once. The camera case is the longest: it waits on the
 * provider future, builds the preview, capture and analysis use cases on one rotation, binds them
 * to the activity's lifecycle, and hands them to the view and its DisplayRotationTracker. Any
 * failure there becomes an error event.
 */
package unnamed;

import android.app.Activity;
import android.media.metrics.PlaybackStateEvent;
import android.util.Size;
import android.view.Display;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs one of several small actions picked by kind. target and argument are cast to the types that
 * case expects, so a mismatched pair fails with ClassCastException.
 */
public final class TargetArgumentTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TargetArgumentTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // previous is used only by case 7, where it holds the value of the entry already stored
        // for the source.
        Object previous = null;
        // A kind with no case, such as 4, leaves run without doing anything.
        switch (this.kind) {
            case 0: {
                // Target is the barcode stream handler, and argument is the error message sent on
                // its event channel.
                BarcodeStreamHandler handler = (BarcodeStreamHandler) target;
                String message = (String) argument;
                EventChannel.EventSink sink = handler.eventSink;
                // With no listener attached the error is dropped.
                if (sink != null) {
                    sink.error("MOBILE_SCANNER_BARCODE_ERROR", message, null);
                }
                return;
            }
            case 1: {
                // Target holds the camera threads, and argument is the completer a caller waits on
                // until teardown is done.
                CameraThreads threads = (CameraThreads) target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) argument;
                // The background executor always shuts down. The handler thread and the locked
                // executor are torn down only if a handler thread exists.
                threads.backgroundExecutor.shutdown();
                if (threads.handlerThread != null) {
                    Executor executor = threads.executor;
                    // Only a LockedExecutor is shut down here; an executor of any other type is
                    // left untouched while the handler thread still quits.
                    if (executor instanceof LockedExecutor) {
                        LockedExecutor lockedExecutor = (LockedExecutor) executor;
                        // The isShutdown check and the shutdown call run under the executor's
                        // lock, so they happen together.
                        synchronized (lockedExecutor.lock) {
                            if (!lockedExecutor.delegate.isShutdown()) {
                                lockedExecutor.delegate.shutdown();
                            }
                        }
                    }
                    // quit drops any messages still queued on the handler thread's looper.
                    threads.handlerThread.quit();
                }
                // Completed only after teardown, so waiters see every thread stopped.
                completer.set(null);
                return;
            }
            case 2: {
                StateTracker tracker = (StateTracker) target;
                TrackedState state = (TrackedState) argument;
                // Throws NullPointerException on a null tracker before any state changes.
                tracker.getClass();
                // onEnter runs before currentState is replaced, so it still sees the old state.
                // onStateChanged runs after, and sees the new one.
                state.onEnter.run();
                tracker.currentState = state;
                tracker.onStateChanged.run();
                return;
            }
            // Forwards a ready surface to the listener held as target.
            case 3:
                ((SurfaceRequests.Request.Listener) target).onSurfaceReady((Surface) argument);
                return;
            case 5: {
                ItemGroup group = (ItemGroup) target;
                ConfigurableSource source = (ConfiguredSource) argument;
                Set<Object> set = new HashSet<>();
                if (group != null) {
                    set.addAll(group.items);
                }
                // Throws NullPointerException when the source's config is null.
                source.config.getClass();
                return;
            }
            case 6: {
                ObservableValue observable = (ObservableValue) target;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) argument;
                // The future gets the observable's value at the moment run executes, not any later
                // one. A published null value still completes normally.
                ObservableValue.Result result = (ObservableValue.Result) observable.state.getValue();
                // Fails the future when no value has been published yet, instead of completing
                // with null.
                if (result == null) {
                    completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                } else {
                    completer.set(result.value);
                }
                return;
            }
            case 7: {
                // Registers source with the mediator: an entry is added unless one already exists,
                // and the source is observed at once only while activeCount is above zero.
                MediatorData mediator = (MediatorData) target;
                ObservableData source = (ObservableData) argument;
                DataCallback callback = new DataCallback(1, mediator);
                ObserverWrapper observer = new ObserverWrapper(callback);
                if (source != null) {
                    MediatorSupport.Source newSource = new MediatorSupport.Source<>(source, observer);
                    LinkedEntryMap sources = mediator.sources;
                    // An existing entry is kept, not replaced, and its value is compared below.
                    LinkedEntryMap.Entry existingEntry = sources.getEntry(source);
                    if (existingEntry != null) {
                        previous = existingEntry.value;
                    } else {
                        // Append the new source at the end of the linked map.
                        LinkedEntryMap.Entry newEntry = new LinkedEntryMap.Entry<>(source, newSource);
                        // Size is counted before linking. Both branches always add exactly one
                        // entry.
                        sources.size++;
                        // end is the last entry; linking the new entry after it keeps iteration in
                        // insertion order.
                        LinkedEntryMap.Entry end = sources.end;
                        // Empty map: the new entry becomes both start and end.
                        if (end == null) {
                            sources.start = newEntry;
                            sources.end = newEntry;
                        } else {
                            end.next = newEntry;
                            newEntry.previous = end;
                            sources.end = newEntry;
                        }
                    }
                    MediatorSupport.Source existing = (MediatorSupport.Source) previous;
                    // A repeat add with a different observer is rejected. A first add while
                    // activeCount is zero is only recorded, not observed.
                    if (existing != null && existing.observer != observer) {
                        ArgumentErrors.raise("This source was already added with the different observer");
                    } else if (existing == null && mediator.activeCount > 0) {
                        source.observeForever(newSource);
                    }
                } else {
                    NullErrors.raise("source cannot be null");
                }
                return;
            }
            case 8:
                // Forwards the playback state event to the static reporter, together with the
                // metrics object held as target.
                PlaybackMetrics.reportPlaybackState((PlaybackMetrics) target, (PlaybackStateEvent) argument);
                return;
            case 9: {
                // Target is the camera view, and argument is the future that yields its camera
                // provider.
                OfficialIdentifierCameraView view = (OfficialIdentifierCameraView) target;
                ListenableFuture providerFuture = (ListenableFuture) argument;
                // disposed is read once, before any binding work starts.
                AtomicBoolean closed = view.disposed;
                CameraPreviewView previewView = view.previewView;
                DisplayRotationTracker rotationListener = view.displayListener;
                // Does nothing once the view is closed.
                if (!closed.get()) {
                    try {
                        // get blocks until the provider future finishes; a failed future throws
                        // ExecutionException, which the catch turns into an error event.
                        CameraProvider provider = (CameraProvider) providerFuture.get();
                        // targetView is dereferenced directly, so a tracker built with a null view
                        // fails here and reaches the catch.
                        Display display = rotationListener.targetView.getDisplay();
                        int rotation;
                        // A view not attached to a display has no Display; rotation 0 is used
                        // then.
                        if (display != null) {
                            rotation = display.getRotation();
                        } else {
                            rotation = 0;
                        }
                        // Preview is built with the rotation read above and draws into the preview
                        // view's surface provider.
                        PreviewUseCase.Builder previewBuilder = new PreviewUseCase.Builder();
                        previewBuilder.setTargetRotation(rotation);
                        PreviewUseCase preview = previewBuilder.build();
                        preview.setSurfaceProvider(previewView.getSurfaceProvider());
                        PhotoCapture.Builder captureBuilder = new PhotoCapture.Builder();
                        MutableConfig captureConfig = captureBuilder.config;
                        captureConfig.insertOption(PhotoCaptureConfig.OPTION_MODE, 1);
                        ConfigOption rotationOption = ImageOutputConfig.OPTION_ROTATION;
                        // Preview, capture and analysis get the same rotation, so their outputs
                        // line up.
                        captureConfig.insertOption(rotationOption, rotation);
                        PhotoCapture photoCapture = captureBuilder.build();
                        MutableConfig analysisConfig = new FrameAnalysis.Builder().config;
                        analysisConfig.insertOption(FrameAnalysisConfig.OPTION_MODE, 0);
                        analysisConfig.insertOption(rotationOption, rotation);
                        SelectorPolicy policy = SelectorPolicy.STANDARD;
                        // Only the analysis use case gets a resolution selector, built around a
                        // 640x480 target; preview and capture keep their defaults.
                        ResolutionStrategy strategy = new ResolutionStrategy(new Size(640, 480), 3);
                        ResolutionSelector selector = new ResolutionSelector(null, strategy, policy);
                        analysisConfig.insertOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR, selector);
                        // The options are frozen into a FrameAnalysisConfig and checked before the
                        // use case is built, so an invalid combination throws into the catch.
                        FrameAnalysisConfig frameConfig = new FrameAnalysisConfig(OptionsBundle.from(analysisConfig));
                        ImageOutputConfig.validateConfig(frameConfig);
                        FrameAnalysis analysis = new FrameAnalysis(frameConfig);
                        analysis.setAnalyzer(view.cameraExecutor, new FrameAnalyzer(view));
                        PreviewViewPort viewPort = previewView.getViewPort();
                        // Binding needs the viewport, which exists only after layout. The throw is
                        // reported through the catch below.
                        if (viewPort == null) {
                            throw new IllegalStateException("Preview viewport is unavailable after layout");
                        }
                        UseCaseGroup.Builder groupBuilder = new UseCaseGroup.Builder();
                        ArrayList useCases = groupBuilder.useCases;
                        useCases.add(preview);
                        useCases.add(photoCapture);
                        useCases.add(analysis);
                        groupBuilder.viewPort = viewPort;
                        UseCaseGroup useCaseGroup = groupBuilder.build();
                        // Earlier use cases are released before the new group is bound.
                        provider.unbindAll();
                        Activity activity = view.activity;
                        // getClass throws on a null activity, and the cast requires the activity
                        // to be a LifecycleOwner; either failure reaches the catch.
                        activity.getClass();
                        LifecycleOwner host = (LifecycleOwner) activity;
                        CameraChoice cameraChoice = CameraChoice.PRIMARY;
                        cameraChoice.getClass();
                        view.cameraControl = provider.bindToLifecycle(host, cameraChoice, useCaseGroup);
                        // These fields are set only after bindToLifecycle returns, so they keep
                        // their old values when binding throws.
                        view.cameraProvider = provider;
                        view.imageCapture = photoCapture;
                        // The tracker receives the same use cases, so later display changes
                        // re-target all three.
                        rotationListener.preview = preview;
                        rotationListener.photoCapture = photoCapture;
                        rotationListener.analysis = analysis;
                        // The flag keeps the display listener from being registered twice when
                        // this runs again.
                        if (!rotationListener.registered) {
                            rotationListener.displayManager.registerDisplayListener(rotationListener, rotationListener.callbackHandler);
                            rotationListener.registered = true;
                        }
                        // A final refresh picks up any rotation change between reading the
                        // rotation above and registering the listener.
                        rotationListener.refreshRotation();
                    } catch (Throwable e) {
                        String message = e.getMessage();
                        view.mainHandler.post(new ErrorEventTask(view, "camera_initialization_failed", message, 2));
                    }
                }
                return;
            }
        }
    }
}
