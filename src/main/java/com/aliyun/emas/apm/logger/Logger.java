/*
 * A level filter in front of Android's Log, all under one tag; the level starts at INFO and is
 * volatile, so a setLevel from any thread holds for later calls.
 */
package com.aliyun.emas.apm.logger;

import android.util.Log;

/** The APM's log: messages above the set level are dropped. */
public final class Logger {
    private static final String TAG = "APM";
    private volatile LoggerLevel level = LoggerLevel.INFO;

    public void setLevel(LoggerLevel level) {
        this.level = level;
    }

    private boolean allows(LoggerLevel messageLevel) {
        // Relies on LoggerLevel's declared order: with level INFO, WARN (1) against INFO (2) gives
        // a negative result and is logged, while DEBUG (3) gives a positive one and is dropped.
        return messageLevel.compareTo(level) <= 0;
    }

    public void d(String message) {
        if (allows(LoggerLevel.DEBUG)) {
            Log.d(TAG, message);
        }
    }

    public void w(String message) {
        w(message, null);
    }

    public void w(String message, Throwable error) {
        if (allows(LoggerLevel.WARN)) {
            Log.w(TAG, message, error);
        }
    }

    public void e(String message) {
        e(message, null);
    }

    public void e(String message, Throwable error) {
        if (allows(LoggerLevel.ERROR)) {
            Log.e(TAG, message, error);
        }
    }
}
