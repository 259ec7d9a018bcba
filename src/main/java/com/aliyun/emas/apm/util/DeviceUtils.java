/*
 * Device facts for reports, read from Build, the system services and the runtime at each call,
 * nothing cached. The state checks build on one another: isRooted calls isEmulator, and
 * getDeviceState calls both and ORs their bits with a debugger check.
 */
package com.aliyun.emas.apm.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.Locale;

public final class DeviceUtils {
    /**
     * One bit each, so several can hold at once in getDeviceState's result.
     */
    private static final int STATE_EMULATOR = 1;
    private static final int STATE_ROOTED = 2;
    private static final int STATE_DEBUGGER_ATTACHED = 4;

    private DeviceUtils() {
    }

    public static String getLanguage() {
        // A BCP 47 tag of the default locale, e.g. "en-US".
        return Locale.getDefault().toLanguageTag();
    }

    /** Width x height in pixels, e.g. "1080x2400". */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /** 0 x86, 1 x86_64, 6 armeabi-v7a, 9 arm64-v8a, 7 any other. */
    public static int getDeviceArchitecture() {
        // SUPPORTED_ABIS lists the preferred ABI first; an empty array gives "", which falls to
        // the default case.
        String abi = Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
        switch (abi) {
            case "x86":
                return 0;
            case "x86_64":
                return 1;
            case "armeabi-v7a":
                return 6;
            case "arm64-v8a":
                return 9;
            default:
                return 7;
        }
    }

    public static int getDeviceCores() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static long calculateTotalRamInBytes(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is the device's total, not what is free.
        return info.totalMem;
    }

    /** The data partition's size in bytes. */
    public static long getDiskSpace() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static boolean isEmulator(Context context) {
        // The context is not read; only Build strings decide.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.PRODUCT.contains("sdk") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    /** Test keys on a real device, or an su binary on the path. */
    public static boolean isRooted(Context context) {
        // Skipped on an emulator, so there only the su paths below decide.
        if (!isEmulator(context) && Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/app/Superuser.apk"}) {
            // Entries ending in "/" are directories and get "su" appended, so "/system/bin/" is
            // checked as "/system/bin/su"; the apk entry is checked as written.
            if (new File(path.endsWith("/") ? path + "su" : path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** Flags: 1 emulator, 2 rooted, 4 debugger attached. */
    public static int getDeviceState(Context context) {
        int state = 0;
        if (isEmulator(context)) {
            state |= STATE_EMULATOR;
        }
        if (isRooted(context)) {
            state |= STATE_ROOTED;
        }
        // A debugger still waiting to attach counts too. Example: an emulator with a debugger
        // connected gives 1 | 4 = 5.
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            state |= STATE_DEBUGGER_ATTACHED;
        }
        return state;
    }
}
