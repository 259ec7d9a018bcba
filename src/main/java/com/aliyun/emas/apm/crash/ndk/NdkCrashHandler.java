/*
 * A contract only: handle takes a crash's key, and Listener's onEvent carries no data, only the
 * signal.
 */
package com.aliyun.emas.apm.crash.ndk;

/** Handles a native crash recorded under a key; a Listener hears of native crash events. */
public interface NdkCrashHandler {
    void handle(String key);

    interface Listener {
        void onEvent();
    }
}
