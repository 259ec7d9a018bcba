package com.brivafen.shanyujun.push;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import unnamed.Function;
import unnamed.Function2;
import unnamed.Unit;

/**
 * Abstraction over the Honor SDK so that tests can replace the reflective client.
 */
public interface HonorPushSdkClient {
    boolean isSdkPresent();

    /**
     * The first callback receives a token and the second receives (code, message). Reflection
     * errors not handled inside may propagate to the caller.
     */
    VendorPushRegistrationAttempt requestToken(Context context, Function<? super String, Unit> function, Function2<? super String, ? super String, Unit> function2) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
