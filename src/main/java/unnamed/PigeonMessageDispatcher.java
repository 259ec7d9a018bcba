package unnamed;

import android.view.Surface;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.GeneratedCameraXLibrary;
import io.flutter.plugins.camerax.PigeonApiCamera2CameraControl;
import io.flutter.plugins.camerax.PigeonApiPendingRecording;
import io.flutter.plugins.camerax.PigeonApiQualitySelector;
import io.flutter.plugins.camerax.PigeonApiVideoRecordEventListener;
import io.flutter.plugins.pathprovider.Messages;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;
import io.flutter.plugins.videoplayer.AndroidVideoPlayerApi;

/**
 * Shared callback object: {@code kind} selects which Pigeon message handler or reply
 * the {@code target} is routed to, and the other interfaces forward to {@code target}.
 */
public final class PigeonMessageDispatcher implements
        BasicMessageChannel.MessageHandler,
        CallbackFuture.Resolver,
        SurfaceSource.Callback,
        VideoOutput.SurfaceListener,
        BasicMessageChannel.Reply,
        SeiMessageQueue.Consumer,
        ListenerSet.Holder.Event {

    /**
     * Fixed at construction; onMessage and reply route on it, while the other callbacks ignore it
     * and assume a fixed target type.
     */
    public final int kind;
    public final Object target;

    public PigeonMessageDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSurface(Surface surface) {
        ((Recorder) target).setSurface(surface);
    }

    /**
     * Hands the request to the coordinator's executor and returns a tag. getAndIncrement yields
     * the value before incrementing, so each call gets a distinct counter value.
     */
    @Override
    public Object attachCompleter(CallbackFuture.Completer request) {
        final ReleaseCoordinator self = (ReleaseCoordinator) target;
        self.executor.execute(new IndexedRunnable(0, self, request));
        return "Release[request=" + self.releaseCounter.getAndIncrement() + "]";
    }

    @Override
    public void consume(long j, ParsableByteArray data) {
        CaptionUtil.consume(j, data, ((SeiReader) target).outputs);
    }

    /**
     * The listener argument is cast, not the target; every listener receives the target's current
     * availableCommands.
     */
    @Override
    public void invoke(Object listener) {
        ((Player.Listener) listener).onAvailableCommandsChanged(((PlayerImpl) target).availableCommands);
    }

    // Routes a channel message to the Pigeon handler selected by kind
    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply reply) {
        // The target must have the type matching kind, or the cast fails. Kinds not listed,
        // including 1 to 4 and 9, fall through to the SharedPreferencesAsyncApi handler.
        switch (kind) {
            case 0:
                AndroidVideoPlayerApi.Companion.d((AndroidVideoPlayerApi) target, message, reply);
                break;
            case 5:
                GeneratedCameraXLibrary.CameraHostApi.b((GeneratedCameraXLibrary.CameraHostApi) target, message, reply);
                break;
            case 6:
                GeneratedCameraXLibrary.FocusMeteringActionHostApi.a(
                        (GeneratedCameraXLibrary.FocusMeteringActionHostApi) target, message, reply);
                break;
            case 7:
                GeneratedCameraXLibrary.LiveDataHostApi.a((GeneratedCameraXLibrary.LiveDataHostApi) target, message, reply);
                break;
            case 8:
                GeneratedCameraXLibrary.ProcessCameraProviderHostApi.d(
                        (GeneratedCameraXLibrary.ProcessCameraProviderHostApi) target, message, reply);
                break;
            case 10:
                Messages.PathProviderApi.b((Messages.PathProviderApi) target, message, reply);
                break;
            case 11:
                io.flutter.plugins.urllauncher.Messages.UrlLauncherApi.d(
                        (io.flutter.plugins.urllauncher.Messages.UrlLauncherApi) target, message, reply);
                break;
            case 12:
                ((PigeonApiCamera2CameraControl.Companion) null).b((PigeonApiCamera2CameraControl) target, message, reply);
                break;
            case 13:
                ((PigeonApiPendingRecording.Companion) null).c((PigeonApiPendingRecording) target, message, reply);
                break;
            case 14:
                ((PigeonApiQualitySelector.Companion) null).b((PigeonApiQualitySelector) target, message, reply);
                break;
            case 15:
                ((PigeonApiVideoRecordEventListener.Companion) null).a((PigeonApiVideoRecordEventListener) target, message, reply);
                break;
            default:
                SharedPreferencesAsyncApi.Companion.f((SharedPreferencesAsyncApi) target, message, reply);
                break;
        }
    }

    @Override
    public void reply(Object arg) {
        // Only kind 4 goes to the analyzer reply; every other kind is treated as a system services
        // reply.
        switch (kind) {
            case 4:
                GeneratedCameraXLibrary.AnalyzerFlutterApi.b((GeneratedCameraXLibrary.AnalyzerFlutterApi.Reply) target, arg);
                break;
            default:
                GeneratedCameraXLibrary.SystemServicesFlutterApi.a(
                        (GeneratedCameraXLibrary.SystemServicesFlutterApi.Reply) target, arg);
                break;
        }
    }
}
