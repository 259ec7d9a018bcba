/*
 * Compares the resolved process name with the package name; a secondary process such as
 * "pkg:remote", or a null name, gives false.
 */
package com.aliyun.emas.apm.util;

import android.content.Context;

import unnamed.ProcessNameResolver;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** The main process is the one named after the package. */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(ProcessNameResolver.getProcessName(context));
    }
}
