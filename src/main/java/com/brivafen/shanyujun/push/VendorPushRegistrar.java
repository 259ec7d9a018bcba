/*
 * Contract for one push channel; the default methods let an implementation skip start-up work and
 * take its token from the shared store.
 */
package com.brivafen.shanyujun.push;

import android.app.Application;
import android.content.Context;

/**
 * One vendor's push channel. The token defaults to the one kept in VendorPushTokenStore.
 */
public interface VendorPushRegistrar {
    PushVendorChannel getVendorChannel();

    boolean isReady(Context context);

    VendorPushRegistrationAttempt register(Context context);

    default String currentToken(Context context) {
        return VendorPushTokenStore.INSTANCE.read(context, getVendorChannel());
    }

    default void initialize(Application application) {
    }
}
