/*
 * Computes the process start as a wall-clock time, once, from Apm.preStart.
 */
package com.aliyun.emas.apm;

import android.os.Process;
import android.os.SystemClock;

/** When the app's process started, in epoch milliseconds. */
public final class StartupTime {
    private final long epochMillis;

    private StartupTime(long epochMillis) {
        this.epochMillis = epochMillis;
    }

    static StartupTime ofProcess() {
        // Example: if 6,000 ms have passed on the elapsed clock since the process started and the
        // wall clock reads 1,000,000 ms, the start is 994,000 ms.
        long sinceStart = SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime();
        return new StartupTime(System.currentTimeMillis() - sinceStart);
    }

    public long getEpochMillis() {
        return epochMillis;
    }
}
