/*
 * Implements the Honor SDK client entirely through reflection on HonorPushClient. requestToken
 * runs getInstance, a device support check, init and getPushToken in that order, and turns missing
 * pieces into failed attempts. The token or error arrives later, when the SDK calls the proxy;
 * onCallback maps those calls onto the caller's onToken and onError functions. The single INSTANCE
 * holds no state.
 */
package com.brivafen.shanyujun.push;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.Result;
import kotlin.text.StringsKt;
import kotlin.Unit;

final class ReflectiveHonorPushSdkClient implements HonorPushSdkClient {
    public static final ReflectiveHonorPushSdkClient INSTANCE = new ReflectiveHonorPushSdkClient();

    private ReflectiveHonorPushSdkClient() {
    }

    @Override
    public boolean isSdkPresent() {
        return ReflectiveVendorPushSupport.INSTANCE.classExists("com.hihonor.push.sdk.HonorPushClient");
    }

    @Override
    public VendorPushRegistrationAttempt requestToken(Context context, final Function1<? super String, Unit> onToken, final Function2<? super String, ? super String, Unit> onError) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ReflectiveVendorPushSupport support = ReflectiveVendorPushSupport.INSTANCE;
        Class sdkClass = support.loadClassOrNull("com.hihonor.push.sdk.HonorPushClient");
        if (sdkClass == null) {
            return support.unsupportedBySdk(PushVendorChannel.HONOR, "荣耀推送 SDK 未集成到当前 App");
        }
        // Unlike the other steps, getInstance is looked up and invoked directly, so a missing
        // method or an exception thrown by it reaches the caller instead of becoming an attempt.
        Method getInstanceMethod = sdkClass.getMethod("getInstance", new Class[0]);
        Object instance = getInstanceMethod.invoke(null, new Object[0]);
        if (instance == null) {
            return support.unsupportedBySdk(PushVendorChannel.HONOR, "荣耀推送 getInstance 接口不可用");
        }
        Object supportResult = support.invokeMethodOrNull(instance, "checkSupportHonorPush", new Class[]{Context.class}, context);
        Boolean supported = supportResult instanceof Boolean ? (Boolean) supportResult : null;
        // Only an explicit false means unsupported; a null from a failed call, or a non-Boolean
        // result, lets the request go on.
        if (Intrinsics.areEqual(supported, Boolean.FALSE)) {
            return support.deviceUnsupported(PushVendorChannel.HONOR, "当前设备不支持荣耀推送通道");
        }
        // The init result and any failure are ignored, since invokeMethodOrNull turns errors into
        // null.
        support.invokeMethodOrNull(instance, "init", new Class[]{Context.class, Boolean.TYPE}, context.getApplicationContext(), true);
        Class callbackClass = support.loadClassOrNull("com.hihonor.push.sdk.HonorPushCallback");
        if (callbackClass == null) {
            return support.unsupportedBySdk(PushVendorChannel.HONOR, "荣耀推送回调类型未找到");
        }
        Object callbackProxy = support.newInterfaceProxy(callbackClass, new Function2() {
            public final Object invoke(Object methodName, Object args) {
                return ReflectiveHonorPushSdkClient.onCallback(onToken, onError, (String) methodName, (Object[]) args);
            }
        });
        Object pushTokenResult;
        try {
            // getPushToken is looked up on the SDK class with the callback type. Any Throwable
            // here is reported as SDK_NOT_LINKED; otherwise the attempt is pending until the
            // callback fires.
            Method getPushTokenMethod = sdkClass.getMethod("getPushToken", callbackClass);
            pushTokenResult = getPushTokenMethod.invoke(instance, callbackProxy);
        } catch (Throwable e) {
            pushTokenResult = new Result.Failure(e);
        }
        if (pushTokenResult instanceof Result.Failure) {
            return ReflectiveVendorPushSupport.INSTANCE.unsupportedBySdk(PushVendorChannel.HONOR, "荣耀推送 getPushToken 接口不可用");
        }
        return ReflectiveVendorPushSupport.INSTANCE.pending(PushVendorChannel.HONOR);
    }

    /**
     * onSuccess passes the first usable token among its arguments, if any, to onToken. onFailure
     * builds a code from the first argument and a message from the second, falling back to UNKNOWN
     * and a fixed message. For example, onFailure(8002, "  ") reports HONOR_TOKEN_FAILED_8002 with
     * the fallback message, and onFailure(null, "x") reports HONOR_TOKEN_FAILED_UNKNOWN with x.
     * Other methods are ignored, and every call returns null.
     */
    private static final Object onCallback(Function1 onToken, Function2 onError, String methodName, Object[] args) {
        if (methodName.equals("onSuccess")) {
            String token = ReflectiveVendorPushSupport.INSTANCE.findToken(args);
            if (token != null && !StringsKt.isBlank(token)) {
                onToken.invoke(token);
            }
            return null;
        }
        if (methodName.equals("onFailure")) {
            ReflectiveVendorPushSupport support = ReflectiveVendorPushSupport.INSTANCE;
            Object firstArg = args != null ? ArraysKt.getOrNull(args, 0) : null;
            Object code = support.asResultCode(firstArg);
            Object message = args != null ? ArraysKt.getOrNull(args, 1) : null;
            String rawMessage = support.trimToNull(message);
            if (rawMessage == null) {
                rawMessage = "荣耀推送获取 token 失败";
            }
            String failureCode = "HONOR_TOKEN_FAILED_" + (code != null ? code : "UNKNOWN");
            onError.invoke(failureCode, rawMessage);
        }
        return null;
    }
}
