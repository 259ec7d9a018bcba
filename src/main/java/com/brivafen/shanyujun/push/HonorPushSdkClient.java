/*
 * Contract for reaching the Honor push SDK: a presence check, plus a token request that returns an
 * attempt now and reports the token or error later through the two callbacks.
 */
package com.brivafen.shanyujun.push;

import android.content.Context;

import java.lang.reflect.InvocationTargetException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public interface HonorPushSdkClient {
    boolean isSdkPresent();

    VendorPushRegistrationAttempt requestToken(Context context, Function1<? super String, Unit> onToken, Function2<? super String, ? super String, Unit> onError) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException;
}
