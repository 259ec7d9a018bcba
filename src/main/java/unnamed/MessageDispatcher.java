package unnamed;

import android.hardware.camera2.CameraCharacteristics;

import com.aliyun.emas.apm.flutter.GeneratedCrashAnalysisPlatformApi;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugins.camerax.GeneratedCameraXLibrary;
import io.flutter.plugins.camerax.PigeonApiAspectRatioStrategy;
import io.flutter.plugins.camerax.PigeonApiCameraSelector;
import io.flutter.plugins.camerax.PigeonApiImageAnalysis;
import io.flutter.plugins.camerax.PigeonApiMeteringPoint;
import io.flutter.plugins.camerax.PigeonApiRecording;
import io.flutter.plugins.sharedpreferences.Messages;
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi;
import io.flutter.plugins.videoplayer.VideoPlayerInstanceApi;

import java.io.IOException;

/* One class for several callbacks; the type selects the message handler used. */
public final class MessageDispatcher implements Transform, ListenerSet.Event, ValueSupplier, CallbackToFutureAdapter.Resolver, BasicMessageChannel.MessageHandler, BasicMessageChannel.Reply {
    /**
     * The type selects the handler in onMessage only. The other methods ignore it and cast target,
     * so each instance must hold the kind of target its caller uses, or the cast throws
     * ClassCastException.
     */
    public final int type;
    public final Object target;

    /**
     * Keeps only mediaLoadData as the target, with type 2.
     */
    public MessageDispatcher(PlaybackListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        type = 2;
        target = mediaLoadData;
    }

    @Override
    public Object apply(Object o) {
        // The target must be a DataFetcher, and the argument a Long.
        return ((DataFetcher) target).fetch((Long) o);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        DataFetcher.FetchRequest request = (DataFetcher.FetchRequest) target;
        // The fetch runs on the request's executor. The returned string serves as the future's
        // debug label.
        request.this$0.executor.execute(new IndexedRunnable(7, request, completer));
        return "fetchData";
    }

    @Override
    public Object get() {
        CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
        return ((CameraCharacteristicsCompat) target).get(key);
    }

    @Override
    public void invoke(Object o) {
        MediaLoadData mediaLoadData = (MediaLoadData) target;
        ((PlaybackListener) o).onLoadError(mediaLoadData);
    }

    @Override
    public void onMessage(Object o, BasicMessageChannel.Reply reply) {
        int handlerType = type;
        Object api = target;
        // Types 5 to 17 pick a host API. Any other value, including 2, goes to the video player
        // API.
        switch (handlerType) {
            case 5:
                GeneratedCameraXLibrary.Camera2CameraInfoHostApi.a((GeneratedCameraXLibrary.Camera2CameraInfoHostApi) api,
                        o, reply);
                return;
            case 7:
                GeneratedCameraXLibrary.ImageCaptureHostApi.b((GeneratedCameraXLibrary.ImageCaptureHostApi) api, o,
                        reply);
                return;
            case 8:
                GeneratedCameraXLibrary.PreviewHostApi.c((GeneratedCameraXLibrary.PreviewHostApi) api, o, reply);
                return;
            case 9:
                GeneratedCameraXLibrary.RecorderHostApi.c((GeneratedCameraXLibrary.RecorderHostApi) api, o, reply);
                return;
            case 10:
                GeneratedCrashAnalysisPlatformApi.CrashAnalysisPlatformApi.b((GeneratedCrashAnalysisPlatformApi.CrashAnalysisPlatformApi) api,
                        o, reply);
                return;
            case 11:
                Messages.SharedPreferencesApi.b((Messages.SharedPreferencesApi) api, o, reply);
                return;
            case 12:
                ((PigeonApiAspectRatioStrategy.Companion) null).e((PigeonApiAspectRatioStrategy) api, o, reply);
                return;
            case 13:
                ((PigeonApiCameraSelector.Companion) null).c((PigeonApiCameraSelector) api, o, reply);
                return;
            case 14:
                ((PigeonApiImageAnalysis.Companion) null).a((PigeonApiImageAnalysis) api, o, reply);
                return;
            case 15:
                ((PigeonApiMeteringPoint.Companion) null).a((PigeonApiMeteringPoint) api, o, reply);
                return;
            case 16:
                ((PigeonApiRecording.Companion) null).b((PigeonApiRecording) api, o, reply);
                return;
            case 17:
                SharedPreferencesAsyncApi.Companion.p((SharedPreferencesAsyncApi) api, o, reply);
                return;
            default:
                VideoPlayerInstanceApi.Companion.k((VideoPlayerInstanceApi) api, o, reply);
                return;
        }
    }

    @Override
    public void reply(Object o) {
        // The target must be a CameraStateFlutterApi.Reply.
        GeneratedCameraXLibrary.CameraStateFlutterApi.a((GeneratedCameraXLibrary.CameraStateFlutterApi.Reply) target, o);
    }

    /**
     * The type and target must match, as described for the type field.
     */
    public MessageDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
