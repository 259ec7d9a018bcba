/*
 * Routes Honor push events (registration failures, data messages and new tokens) either to a test
 * hook or to the app's push pipeline and startup log. Each dispatch method reads its volatile hook
 * once. When that hook is set, it receives the arguments and the normal handling is skipped
 * entirely, so no store write, bridge notification or log happens. The hooks are process-wide
 * static state behind the single INSTANCE and stay set until they are replaced or cleared with
 * resetTestHooks.
 */
package com.brivafen.shanyujun.push;

import android.util.Log;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import unnamed.StartupLogFormatter;
import kotlin.text.StringsKt;
import unnamed.TokenMasks;
import kotlin.Unit;

public final class HonorPushRuntimeCallbacks {
    public static final HonorPushRuntimeCallbacks INSTANCE = new HonorPushRuntimeCallbacks();
    private static volatile Function2<? super String, ? super String, Unit> onFailureForTest;
    private static volatile Function2<? super String, ? super String, Unit> onMessageForTest;
    private static volatile Function1<? super String, Unit> onTokenForTest;

    private HonorPushRuntimeCallbacks() {
    }

    /**
     * The failure goes to the bridge before it is logged, and code and message enter the log as
     * given, so a null shows up as the text null.
     */
    public final void dispatchFailure(String code, String message) {
        Function2<? super String, ? super String, Unit> failureHook = onFailureForTest;
        if (failureHook != null) {
            failureHook.invoke(code, message);
            return;
        }
        VendorPushChannelBridge.INSTANCE.notifyRegistrationFailed(PushVendorChannel.HONOR, code, message);
        Log.w("AppStartup", StartupLogFormatter.format("HonorPush", "registration failed code=" + code + " message=" + message));
    }

    public final void dispatchMessage(String messageId, String payload) {
        Function2<? super String, ? super String, Unit> messageHook = onMessageForTest;
        if (messageHook != null) {
            messageHook.invoke(messageId, payload);
            return;
        }
        // Only the message id and the payload length are logged, not the payload; a null id
        // becomes a dash and a null payload counts as size 0.
        Log.i("AppStartup", StartupLogFormatter.format("HonorPush", "data message received messageId=" + (messageId == null ? "-" : messageId) + " payloadSize=" + (payload != null ? payload.length() : 0)));
    }

    public final void dispatchToken(String token) {
        // Surrounding whitespace is removed first, and a token that is empty after trimming ends
        // the call with no hook, store, bridge or log activity; for example three spaces are
        // dropped, while " abc " continues as abc.
        String trimmedToken = StringsKt.trim(token).toString();
        if (!(trimmedToken.length() > 0)) {
            trimmedToken = null;
        }
        if (trimmedToken == null) {
            return;
        }
        Function1<? super String, Unit> tokenHook = onTokenForTest;
        if (tokenHook != null) {
            tokenHook.invoke(trimmedToken);
            return;
        }
        // The token is stored before the bridge is notified, and the log gets only the value from
        // TokenMasks.last4, not the whole token.
        VendorPushTokenStore.INSTANCE.save(PushVendorChannel.HONOR, trimmedToken);
        VendorPushChannelBridge.INSTANCE.notifyTokenRefreshed(PushVendorChannel.HONOR, trimmedToken);
        Log.i("AppStartup", StartupLogFormatter.format("HonorPush", "receive token success tokenLast4=".concat(TokenMasks.last4(trimmedToken))));
    }

    public final Function2<String, String, Unit> getOnFailureForTest() {
        return (Function2<String, String, Unit>) onFailureForTest;
    }

    public final Function2<String, String, Unit> getOnMessageForTest() {
        return (Function2<String, String, Unit>) onMessageForTest;
    }

    public final Function1<String, Unit> getOnTokenForTest() {
        return (Function1<String, Unit>) onTokenForTest;
    }

    /**
     * Clears all three hooks so later dispatches take the normal path again.
     */
    public final void resetTestHooks() {
        onTokenForTest = null;
        onFailureForTest = null;
        onMessageForTest = null;
    }

    public final void setOnFailureForTest(Function2<? super String, ? super String, Unit> hook) {
        onFailureForTest = hook;
    }

    public final void setOnMessageForTest(Function2<? super String, ? super String, Unit> hook) {
        onMessageForTest = hook;
    }

    public final void setOnTokenForTest(Function1<? super String, Unit> hook) {
        onTokenForTest = hook;
    }
}
