/*
 * Bridges the WeChat open SDK to a Dart method channel and keeps at most one request in flight, in
 * static state: onMethodCall validates the call, records the channel result, posts a timeout and
 * sends the request. Whichever comes first of handleResponse, finishRequest or TimeoutTask answers
 * through finish or takePending. takePending clears the state and cancels the timeout, so later
 * arrivals find nothing to answer. configure must run before any call, because onMethodCall builds
 * the API object from the stored context.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.text.StringsKt;

/**
 * Launches WeChat mini programs for Dart. One request is pending at a time; it is answered once,
 * by WeChat's response (through WxEntryActivity), by a failure, or by the timeout.
 */
public final class WxLaunchManager implements MethodChannel.MethodCallHandler {
    public static final WxLaunchManager INSTANCE = new WxLaunchManager();
    /** The app id that DeferredValueSupplier gives the entry activity's API object. */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Sixty seconds pass before TimeoutTask fails an unanswered request.
     */
    public static final long TIMEOUT_MILLIS = 60_000L;
    /**
     * The handler is bound to the main looper, so the timeout runs on the main thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * pendingType, pendingResult and timeoutTask are set together in onMethodCall and cleared
     * together in takePending.
     */
    public static RequestType pendingType;
    public static MethodChannel.Result pendingResult;
    public static TimeoutTask timeoutTask;
    private static Context appContext;

    /**
     * finish chooses the reply from this value: a launch answers with a MiniProgramStatus, and
     * OTHER with a RequestStatus.
     */
    public enum RequestType { LAUNCH_MINI_PROGRAM, OTHER }

    public void configure(FlutterEngine engine, Context context) {
        appContext = context.getApplicationContext();
        new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "com.brivafen.shanyujun/wechat/methods").setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!call.method.equals("launchMiniProgram")) {
            result.notImplemented();
            return;
        }
        String userName = call.argument("userName");
        Integer typeValue = call.argument("miniProgramType");
        // An absent type defaults to RELEASE; a value that of maps to null fails the check below.
        MiniProgramType type = typeValue == null ? MiniProgramType.RELEASE : MiniProgramType.of(typeValue);
        if (userName == null || StringsKt.isBlank(userName) || type == null) {
            result.error("INVALID_ARGUMENT", "launchMiniProgram needs a userName and a known miniProgramType", null);
            return;
        }
        // A second call while one is pending is refused, and the first call keeps waiting.
        if (pendingResult != null) {
            result.error("REQUEST_IN_FLIGHT", "A WeChat request is still pending", null);
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(appContext, APP_ID, false);
        // A missing WeChat app gives a normal success reply with a failed status, and nothing
        // becomes pending.
        if (!api.isWXAppInstalled()) {
            result.success(MiniProgramStatus.failed.toResult(null));
            return;
        }
        api.registerApp(APP_ID);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = call.argument("path");
        req.miniprogramType = type.value;
        // The state and the timeout are set before sendReq so that finish, which reads
        // pendingType, can answer if sending fails at once.
        pendingType = RequestType.LAUNCH_MINI_PROGRAM;
        pendingResult = result;
        timeoutTask = new TimeoutTask();
        handler.postDelayed(timeoutTask, TIMEOUT_MILLIS);
        if (!api.sendReq(req)) {
            finish(false, null);
        }
    }

    /** WeChat's answer to the pending request. */
    public static void handleResponse(int errCode, String extMsg) {
        finish(errCode == BaseResp.ErrCode.ERR_OK, extMsg);
    }

    /** Answers a pending request that is not a mini program launch. */
    public static void finishRequest(RequestStatus status) {
        // takePending gives null when nothing is pending, and then no reply is sent.
        MethodChannel.Result result = takePending();
        if (result != null) {
            result.success(status.toResult());
        }
    }

    /**
     * With nothing pending, pendingType is null and neither branch runs, so a late timeout or a
     * repeated response replies with nothing.
     */
    static void finish(boolean succeeded, String extMsg) {
        RequestType type = pendingType;
        if (type == RequestType.LAUNCH_MINI_PROGRAM) {
            takePending().success((succeeded ? MiniProgramStatus.success : MiniProgramStatus.failed).toResult(extMsg));
        } else if (type == RequestType.OTHER) {
            finishRequest(succeeded ? RequestStatus.success : RequestStatus.failed);
        }
    }

    /** Clears the pending request and its timeout, and returns its result. */
    private static MethodChannel.Result takePending() {
        MethodChannel.Result result = pendingResult;
        pendingResult = null;
        pendingType = null;
        if (timeoutTask != null) {
            // Removes the queued timeout; otherwise it would still fire later and fail whatever
            // request was pending by then.
            handler.removeCallbacks(timeoutTask);
        }
        timeoutTask = null;
        return result;
    }
}
