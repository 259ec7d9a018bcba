/*
 * Receives the intents that the WeChat SDK sends back and passes them to the IWXAPI held in wxApi.
 * If an intent is missing or not handled, any request that WxLaunchManager still has pending is
 * answered as failed, and the activity finishes. Handled responses come back through onResp, which
 * forwards the error code to WxLaunchManager and then finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.flutter.plugin.common.MethodChannel;

import kotlin.NoWhenBranchMatchedException;

public abstract class WxEntryActivity extends Activity implements IWXAPIEventHandler {
    public final LazyValue wxApi = new LazyValue<>(new DeferredValueSupplier(1, this));

    public final void handleLaunchIntent(Intent intent) {
        // When the SDK handles the intent, the activity stays open. In that case finish is left to
        // onResp.
        if (intent != null && ((IWXAPI) this.wxApi.getValue()).handleIntent(intent, this)) {
            return;
        }
        // The intent was not handled by WeChat: fail the pending request, if any.
        // Answers a pending request with a failure, if there is one.
        WxLaunchManager.RequestType pendingType = WxLaunchManager.pendingType;
        if (pendingType != null) {
            switch (pendingType) {
                case LAUNCH_MINI_PROGRAM: {
                    MiniProgramStatus failed = MiniProgramStatus.failed;
                    MethodChannel.Result result = WxLaunchManager.pendingResult;
                    // The pending result and type are cleared and the timeout task is removed from
                    // the handler before the result is answered. This way the same request is not
                    // left pending.
                    if (result != null) {
                        WxLaunchManager.pendingResult = null;
                        WxLaunchManager.pendingType = null;
                        TimeoutTask timeoutTask = WxLaunchManager.timeoutTask;
                        if (timeoutTask != null) {
                            WxLaunchManager.handler.removeCallbacks(timeoutTask);
                        }
                        WxLaunchManager.timeoutTask = null;
                        result.success(failed.toResult(null));
                    }
                    break;
                }
                case OTHER:
                    WxLaunchManager.finishRequest(RequestStatus.failed);
                    break;
                // Thrown for any enum value that the cases above do not list.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
        finish();
    }

    @Override // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleLaunchIntent(getIntent());
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls return it rather than the one the
        // activity was started with.
        setIntent(intent);
        handleLaunchIntent(intent);
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onReq(BaseReq req) {
        // Requests from WeChat are ignored.
    }

    @Override // com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
    public final void onResp(BaseResp resp) {
        // Only mini-program responses carry extMsg. Every other response type passes null.
        if (resp instanceof WXLaunchMiniProgram.Resp) {
            WxLaunchManager.handleResponse(resp.errCode, ((WXLaunchMiniProgram.Resp) resp).extMsg);
        } else {
            WxLaunchManager.handleResponse(resp.errCode, null);
        }
        finish();
    }
}
