package unnamed;

import android.view.View;

import com.aliyun.emas.apm.flutter.GeneratedApmPlatformApi;
import com.aliyun.emas.apm.inject.Deferred;
import com.aliyun.emas.apm.inject.Provider;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.GeneratedCameraXLibrary;
import io.flutter.plugins.camerax.PigeonApiCameraControl;
import io.flutter.plugins.camerax.PigeonApiFallbackStrategy;
import io.flutter.plugins.camerax.PigeonApiImageCapture;
import io.flutter.plugins.camerax.PigeonApiObserver;
import io.flutter.plugins.camerax.PigeonApiProcessCameraProvider;
import io.flutter.plugins.imagepicker.Messages;
import io.flutter.util.ViewUtils;

import java.util.ArrayList;

/**
 * One adapter for many callback interfaces. Each method casts target to the type it expects, and
 * id is consulted only in onMessage, so a call through an interface that does not match target
 * fails with ClassCastException.
 */
public final class CallbackAdapter implements FutureChains.Transform, CallbackHost.Callback, EventHooks.Listener, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply, Converter, SeiQueue.Consumer, ViewUtils.ViewVisitor, Deferred.DeferredHandler {
    public final int id;
    public final Object target;

    public CallbackAdapter(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void onChanged(Object obj, Object obj2) {
        PlayerCore player = (PlayerCore) this.target;
        ((Integer) obj).intValue();
        Integer value = (Integer) obj2;
        // Unboxing throws NullPointerException if the new value is null.
        int intValue = value;
        // The thread check runs before any renderer message is sent.
        player.checkThread();
        // The same value goes to renderers 1 and 2 with message 10, and listeners then get event
        // 21.
        player.sendRendererMessage(1, 10, value);
        player.sendRendererMessage(2, 10, value);
        player.listeners.sendEvent(21, new ValueChangedEvent(intValue));
    }

    @Override
    public Object apply(Object value) {
        ProcessingCaptureSession session = (ProcessingCaptureSession) this.target;
        Object ignored = (Void) value;

        CaptureSession captureSession = session.captureSession;
        // Only SESSION_INITIALIZED does anything; any other state returns null unchanged.
        if (session.processorState == ProcessingCaptureSession.SessionState.SESSION_INITIALIZED) {
            ArrayList arrayList = new ArrayList();
            for (DeferrableSurface surface : session.initialConfig.getSurfaces()) {
                // Every configured surface must be a ProcessorSurface, or checkArgument throws.
                Preconditions.checkArgument(surface instanceof ProcessorSurface, "Surface must be SessionProcessorSurface");
                arrayList.add((ProcessorSurface) surface);
            }
            session.requestProcessor = new RequestProcessor(captureSession, arrayList);
            Logger2.debug("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + session.instanceId + ")");
            session.sessionProcessor.onCaptureSessionStart();
            // The state moves on before the stored config and pending requests are replayed, so
            // those calls run in the started state.
            session.processorState = ProcessingCaptureSession.SessionState.ON_CAPTURE_SESSION_STARTED;
            SessionConfig sessionConfig = session.sessionConfig;
            if (sessionConfig != null) {
                session.setSessionConfig(sessionConfig);
            }
            if (session.pendingRequests != null) {
                session.issueCaptureRequests(session.pendingRequests);
                // Cleared after issuing so the same requests are not issued again.
                session.pendingRequests = null;
            }
        }
        return null;
    }

    @Override
    public long toSampleIndex(long timeUs) {
        StreamMetadata metadata = (StreamMetadata) target;
        // Microseconds become a sample index clamped to 0..totalSamples-1, e.g. 500000 us at 44100
        // Hz gives 22050.
        return MathUtil.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    @Override
    public void consume(long j, ParsableByteArray data) {
        CaptionUtil.consume(j, data, ((SeiReader) target).outputs);
    }

    @Override
    public void handle(Provider provider) {
        com.aliyun.emas.apm.crash.q.c((com.aliyun.emas.apm.crash.q) this.target, provider);
    }

    @Override
    public void invoke(Object listener) {
        ((PlayerEvents.Listener) listener).onVideoSizeChanged((VideoSize) this.target);
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // Ids without a case, including 0 to 2 and 6, fall through to the process camera provider
        // handler.
        switch (this.id) {
            case 3:
                GeneratedApmPlatformApi.ApmPlatformApi.d((GeneratedApmPlatformApi.ApmPlatformApi) this.target, message, reply);
                break;
            case 4:
                GeneratedCameraXLibrary.CameraControlHostApi.d((GeneratedCameraXLibrary.CameraControlHostApi) this.target, message, reply);
                break;
            case 5:
                GeneratedCameraXLibrary.DeviceOrientationManagerHostApi.b((GeneratedCameraXLibrary.DeviceOrientationManagerHostApi) this.target, message, reply);
                break;
            case 7:
                GeneratedCameraXLibrary.PreviewHostApi.d((GeneratedCameraXLibrary.PreviewHostApi) this.target, message, reply);
                break;
            case 8:
                GeneratedCameraXLibrary.RecordingHostApi.a((GeneratedCameraXLibrary.RecordingHostApi) this.target, message, reply);
                break;
            case 9:
                Messages.ImagePickerApi.a((Messages.ImagePickerApi) this.target, message, reply);
                break;
            case 10:
                io.flutter.plugins.urllauncher.Messages.UrlLauncherApi.c((io.flutter.plugins.urllauncher.Messages.UrlLauncherApi) this.target, message, reply);
                break;
            case 11:
                ((PigeonApiCameraControl.Companion)null).f((PigeonApiCameraControl) this.target, message, reply);
                break;
            case 12:
                ((PigeonApiFallbackStrategy.Companion)null).a((PigeonApiFallbackStrategy) this.target, message, reply);
                break;
            case 13:
                ((PigeonApiImageCapture.Companion)null).c((PigeonApiImageCapture) this.target, message, reply);
                break;
            case 14:
                ((PigeonApiObserver.Companion)null).a((PigeonApiObserver) this.target, message, reply);
                break;
            default:
                ((PigeonApiProcessCameraProvider.Companion)null).f((PigeonApiProcessCameraProvider) this.target, message, reply);
                break;
        }
    }

    @Override
    public void reply(Object value) {
        GeneratedCameraXLibrary.JavaObjectFlutterApi.a((GeneratedCameraXLibrary.JavaObjectFlutterApi.Reply) this.target, value);
    }

    @Override
    public boolean run(View v) {
        return ViewUtils.a((Class[]) this.target, v);
    }
}
