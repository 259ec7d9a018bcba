/*
 * Shared reflection and result helpers for the vendor push integrations. The loading and
 * invocation methods catch every Throwable and return null, so callers test for null instead of
 * handling exceptions. newInterfaceProxy lets code implement SDK callback interfaces known only by
 * name, routing each call to a function of method name and arguments. The remaining methods pull
 * tokens and result codes out of loosely typed callback arguments, forward tokens and failures,
 * and build the VendorPushRegistrationAttempt values the registrars return.
 */
package com.brivafen.shanyujun.push;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StartupLogFormatter;
import kotlin.Result;
import kotlin.text.StringsKt;

public final class ReflectiveVendorPushSupport {
    public static final ReflectiveVendorPushSupport INSTANCE = new ReflectiveVendorPushSupport();

    private ReflectiveVendorPushSupport() {
    }

    /**
     * Object methods are answered here, so the handler sees only interface calls. equals is true
     * only for the same proxy, hashCode comes from the interface class so all proxies of one
     * interface share it, and toString is the interface's simple name plus Proxy. args is null for
     * methods without parameters, and that null reaches the handler.
     */
    private static final Object dispatchProxyCall(Class iface, Function2 handler, Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return Integer.valueOf(System.identityHashCode(iface));
            case "toString":
                return iface.getSimpleName() + "Proxy";
            default:
                return handler.invoke(method.getName(), args);
        }
    }

    /**
     * Tries the names in order and returns the first that loads; an empty list gives null.
     */
    public final Class<?> loadFirstClassOrNull(String... classNames) {
        for (String className : classNames) {
            Class<?> loaded = INSTANCE.loadClassOrNull(className);
            if (loaded != null) {
                return loaded;
            }
        }
        return null;
    }

    /**
     * True as soon as any one of the names loads.
     */
    public final boolean classExists(String... classNames) {
        for (String className : classNames) {
            if (INSTANCE.loadClassOrNull(className) != null) {
                return true;
            }
        }
        return false;
    }

    public final Class<?> loadClassOrNull(String className) {
        Object loaded;
        try {
            // Class.forName also initializes the class, and any failure, including a missing class
            // or a linkage error, becomes null.
            loaded = Class.forName(className);
        } catch (Throwable e) {
            loaded = new Result.Failure(e);
        }
        return (Class) (loaded instanceof Result.Failure ? null : loaded);
    }

    public final Object invokeStaticOrNull(String className, String methodName, Class<?>[] parameterTypes, Object... args) {
        Object result;
        Class<?> type = loadClassOrNull(className);
        if (type == null) {
            return null;
        }
        try {
            // getMethod finds only public methods, inherited ones included.
            Method method = type.getMethod(methodName, (Class[]) Arrays.copyOf(parameterTypes, parameterTypes.length));
            result = method.invoke(null, Arrays.copyOf(args, args.length));
        } catch (Throwable error) {
            result = new Result.Failure(error);
        }
        // A null result can mean a missing class, a missing method, a thrown exception, or a
        // method that returned null or is void; callers cannot tell these apart.
        return result instanceof Result.Failure ? null : result;
    }

    public final Object invokeMethodOrNull(Object target, String methodName, Class<?>[] parameterTypes, Object... args) {
        Object result;
        try {
            // The method is resolved on the runtime class of target, and a null target also ends
            // as null through the catch.
            Method method = target.getClass().getMethod(methodName, (Class[]) Arrays.copyOf(parameterTypes, parameterTypes.length));
            result = method.invoke(target, Arrays.copyOf(args, args.length));
        } catch (Throwable error) {
            result = new Result.Failure(error);
        }
        return result instanceof Result.Failure ? null : result;
    }

    public final Object newInterfaceProxy(final Class<?> iface, final Function2<? super String, ? super Object[], ? extends Object> handler) {
        // The proxy is defined in the interface's own class loader, so the SDK type resolves
        // there.
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[]{iface}, new InvocationHandler() {
            @Override
            public final Object invoke(Object proxy, Method method, Object[] args) {
                return ReflectiveVendorPushSupport.dispatchProxyCall(iface, handler, proxy, method, args);
            }
        });
    }

    /**
     * Returns the first argument whose trimmed string form is non-empty and not the literal null.
     * Numbers qualify too: [null, " ", " ab "] gives ab, but [0, "ab"] gives 0, so a leading
     * result code has to be removed before the call, as the OPPO callback does.
     */
    public final String findToken(Object[] args) {
        if (args != null) {
            int length = args.length;
            for (int i = 0; i < length; i++) {
                Object arg = args[i];
                String text = arg != null ? arg.toString() : null;
                String candidate;
                if (text != null) {
                    candidate = StringsKt.trim(text).toString();
                } else {
                    candidate = null;
                }
                if (candidate != null && candidate.length() != 0 && !Intrinsics.areEqual(candidate, "null")) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * Integers pass through, other Numbers are truncated by intValue (3.9 becomes 3), and Strings
     * are parsed as signed base-10 ints without trimming; anything else, including null, gives
     * null.
     */
    public final Integer asResultCode(Object value) {
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof Number) {
            return Integer.valueOf(((Number) value).intValue());
        }
        if (value instanceof String) {
            String text = (String) value;
            boolean negative = false;
            int i = 0;
            int result = 0;
            int length = text.length();
            // Empty text, a lone sign, any non-digit such as a space, and values outside int range
            // all give null.
            if (length <= 0) {
                return null;
            }
            char firstChar = text.charAt(0);
            // limit is the most negative value the accumulator may reach: -Integer.MAX_VALUE for
            // unsigned or plus-signed input, Integer.MIN_VALUE after a minus sign.
            int limit = -Integer.MAX_VALUE;
            if (firstChar < '0') {
                switch (firstChar) {
                    case '+':
                        i = 1;
                        break;
                    case '-':
                        limit = Integer.MIN_VALUE;
                        negative = true;
                        i = 1;
                        break;
                    default:
                        return null;
                }
                if (length == 1) {
                    return null;
                }
            }
            // Digits are accumulated as a negative value so that Integer.MIN_VALUE fits.
            int multmin = -59652323;
            while (i < length) {
                int digit = Character.digit(text.charAt(i), 10);
                if (digit < 0) {
                    return null;
                }
                // When the accumulator first passes the starting bound, the bound is narrowed to
                // limit / 10. Passing the narrowed bound, or passing it a second time, means the
                // next multiplication would overflow.
                if (result < multmin) {
                    if (multmin != -59652323) {
                        return null;
                    }
                    multmin = limit / 10;
                    if (result < multmin) {
                        return null;
                    }
                }
                int multiplied = result * 10;
                // Rejects a digit whose subtraction would go below limit. For "2147483648" the
                // last step gives -2147483640, below limit + 8 = -2147483639, so the result is
                // null; with a leading minus, limit + 8 is -2147483640, and the same digits reach
                // Integer.MIN_VALUE.
                if (multiplied < limit + digit) {
                    return null;
                }
                i++;
                result = multiplied - digit;
            }
            // The accumulator is negative, so it is negated for unsigned or plus-signed input;
            // "-12" builds -1 then -12 and is returned as is, while "+12" gives 12.
            return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
        }
        return null;
    }

    public final void dispatchFailure(PushVendorChannel channel, String code, String message) {
        VendorPushChannelBridge.INSTANCE.notifyRegistrationFailed(channel, code, message);
    }

    public final void logBridgeAction(String tag, String message) {
        Log.i("AppStartup", StartupLogFormatter.format(tag, message));
    }

    /**
     * The token is stored before listeners are notified of the refresh.
     */
    public final void saveTokenAndDispatch(PushVendorChannel channel, String token) {
        VendorPushTokenStore.INSTANCE.save(channel, token);
        VendorPushChannelBridge.INSTANCE.notifyTokenRefreshed(channel, token);
    }

    /**
     * Attempt with the flag true and no token, error code or message; it is returned while the
     * token is still due through a callback.
     */
    public final VendorPushRegistrationAttempt pending(PushVendorChannel channel) {
        return new VendorPushRegistrationAttempt(true, channel, null, null, null);
    }

    /**
     * Like pending, but carrying an already known token.
     */
    public final VendorPushRegistrationAttempt cached(PushVendorChannel channel, String token) {
        return new VendorPushRegistrationAttempt(true, channel, token, null, null);
    }

    /**
     * The three failure builders differ only in their fixed error code: SDK_NOT_CONFIGURED,
     * SDK_NOT_LINKED or DEVICE_NOT_SUPPORTED.
     */
    public final VendorPushRegistrationAttempt unsupportedByConfig(PushVendorChannel channel, String message) {
        return new VendorPushRegistrationAttempt(false, channel, null, "SDK_NOT_CONFIGURED", message);
    }

    public final VendorPushRegistrationAttempt unsupportedBySdk(PushVendorChannel channel, String message) {
        return new VendorPushRegistrationAttempt(false, channel, null, "SDK_NOT_LINKED", message);
    }

    public final VendorPushRegistrationAttempt deviceUnsupported(PushVendorChannel channel, String message) {
        return new VendorPushRegistrationAttempt(false, channel, null, "DEVICE_NOT_SUPPORTED", message);
    }

    public final String trimToNull(Object value) {
        String text = value != null ? value.toString() : null;
        String candidate;
        if (text != null) {
            candidate = StringsKt.trim(text).toString();
        } else {
            candidate = null;
        }
        // Null, blank text and the literal string null all give null; anything else comes back
        // trimmed, so the number 8002 gives "8002".
        return candidate == null || StringsKt.isBlank(candidate) ? null : !Intrinsics.areEqual(candidate, "null") ? candidate : null;
    }
}
