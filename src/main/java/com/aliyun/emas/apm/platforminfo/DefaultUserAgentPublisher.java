/*
 * Builds the user agent string once, in create; getUserAgent returns that same string for the
 * publisher's lifetime.
 */
package com.aliyun.emas.apm.platforminfo;

import android.os.Build;

import com.aliyun.emas.apm.Apm;
import com.google.firebase.components.ComponentContainer;

/** Publishes the user agent of the APM: its version and the Android release. */
public final class DefaultUserAgentPublisher {
    private final String userAgent;

    private DefaultUserAgentPublisher(String userAgent) {
        this.userAgent = userAgent;
    }

    /** The factory body of the publisher's component. */
    public static DefaultUserAgentPublisher create(ComponentContainer container) {
        return new DefaultUserAgentPublisher("apm/" + Apm.SDK_VERSION + " android/" + Build.VERSION.RELEASE);
    }

    public String getUserAgent() {
        return userAgent;
    }
}
