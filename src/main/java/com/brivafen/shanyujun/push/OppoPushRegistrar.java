/*
 * Registers the OPPO channel by calling the HeytapPushManager SDK only through reflection.
 * registerBySdk loads the manager and callback types, runs init, checks device support, then calls
 * register with a dynamic proxy as the callback. The token arrives later, when the SDK calls
 * onRegister on that proxy, which feeds onCallback. Missing classes or a failing register call
 * come back as failed attempts instead of exceptions.
 */
package com.brivafen.shanyujun.push;

import android.content.Context;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Result;
import kotlin.text.StringsKt;

public final class OppoPushRegistrar extends AbstractReflectiveVendorPushRegistrar {
    public OppoPushRegistrar() {
        super(PushVendorChannel.OPPO);
    }

    @Override
    public String configurationError(Context context) {
        VendorPushClientConfig config = VendorPushSdkConfig.INSTANCE.getOppo();
        String appKey = config.getAppKey();
        String appSecret = config.getAppSecret();
        // AppKey and AppSecret must both be non-null and non-blank; if either is missing the fixed
        // configuration message is returned, and null means the config is usable.
        return appKey == null || StringsKt.isBlank(appKey) || appSecret == null || StringsKt.isBlank(appSecret) ? "OPPO 推送 AppKey/AppSecret 未配置" : null;
    }

    @Override
    public boolean isReady(Context context) {
        // Requires a usable config and a loadable HeytapPushManager class; device support is not
        // checked here.
        return configurationError(context) == null && ReflectiveVendorPushSupport.INSTANCE.classExists("com.heytap.msp.push.HeytapPushManager");
    }

    @Override
    public VendorPushRegistrationAttempt registerBySdk(final Context context) {
        VendorPushClientConfig config = VendorPushSdkConfig.INSTANCE.getOppo();
        // Null credentials become empty strings, so the reflective register call always receives
        // String values.
        final String appKey = config.getAppKey() != null ? config.getAppKey() : "";
        final String appSecret = config.getAppSecret() != null ? config.getAppSecret() : "";
        ReflectiveVendorPushSupport support = ReflectiveVendorPushSupport.INSTANCE;
        Class pushManagerClass = support.loadClassOrNull("com.heytap.msp.push.HeytapPushManager");
        if (pushManagerClass == null) {
            return unsupportedBySdk("OPPO 推送 SDK 未集成到当前 App");
        }
        Class callbackClass = support.loadClassOrNull("com.heytap.msp.push.callback.ICallBackResultService");
        if (callbackClass == null) {
            return unsupportedBySdk("OPPO 推送回调类型未找到");
        }
        try {
            Method initMethod = pushManagerClass.getMethod("init", new Class[]{Context.class, Boolean.TYPE});
            initMethod.invoke(null, new Object[]{context.getApplicationContext(), Boolean.FALSE});
        } catch (Throwable ignored) {
            // A failed init is ignored; the support check and registration still run.
        }
        Object supportResult = support.invokeStaticOrNull("com.heytap.msp.push.HeytapPushManager", "isSupportPush", new Class[]{Context.class}, new Object[]{context.getApplicationContext()});
        // Only an explicit false stops registration; a null from a failed lookup or call, or a
        // non-Boolean return, lets registration go on.
        Boolean supported = supportResult instanceof Boolean ? (Boolean) supportResult : null;
        if (Intrinsics.areEqual(supported, Boolean.FALSE)) {
            return deviceUnsupported("当前设备不支持 OPPO 推送通道");
        }
        final OppoPushRegistrar registrar = this;
        // The proxy hands every callback method name and its arguments to onCallback, bound to
        // this registrar.
        Object callbackProxy = support.newInterfaceProxy(callbackClass, new Function2() {
            public final Object invoke(Object methodName, Object args) {
                return OppoPushRegistrar.onCallback(registrar, (String) methodName, (Object[]) args);
            }
        });
        Object registerResult;
        try {
            Method registerMethod = pushManagerClass.getMethod("register", new Class[]{Context.class, String.class, String.class, callbackClass});
            registerResult = registerMethod.invoke(null, new Object[]{context.getApplicationContext(), appKey, appSecret, callbackProxy});
        } catch (Throwable e) {
            registerResult = new Result.Failure(e);
        }
        // Any Throwable from looking up or invoking register is caught above and reported as
        // SDK_NOT_LINKED; otherwise the attempt is pending, because the token comes only through
        // the callback.
        if (registerResult instanceof Result.Failure) {
            return unsupportedBySdk("OPPO 推送 register 接口不可用");
        }
        return pending();
    }

    /**
     * Reacts only to onRegister and returns null for every method. The first argument is read as
     * the result code, and the token is searched only in the remaining arguments, so the code
     * itself is never taken as the token. For example, onRegister(0, "abc") saves abc, while
     * onRegister("-2", null) dispatches OPPO_REGISTER_FAILED_-2. A null or zero code with no
     * usable token does nothing.
     */
    private static final Object onCallback(OppoPushRegistrar registrar, String methodName, Object[] args) {
        if (methodName.equals("onRegister")) {
            ReflectiveVendorPushSupport support = ReflectiveVendorPushSupport.INSTANCE;
            Integer code = support.asResultCode(args != null ? ArraysKt.getOrNull(args, 0) : null);
            Object[] remainingArgs = args != null ? ArraysKt.drop(args, 1).toArray(new Object[0]) : null;
            String token = support.findToken(remainingArgs);
            if (code != null && code.intValue() != 0) {
                registrar.dispatchFailure("OPPO_REGISTER_FAILED_" + code, "OPPO 推送注册失败，错误码=" + code);
            } else if (token != null && !StringsKt.isBlank(token)) {
                registrar.saveTokenAndDispatch(token);
            }
        }
        return null;
    }
}
