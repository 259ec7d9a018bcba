/*
 * Finds the current process name by trying three steps in turn: Application.getProcessName, then a
 * reflective call to ActivityThread.currentProcessName, then matching this pid among the running
 * app processes. The first non-empty result is stored in a static field and returned directly on
 * later calls. When every step fails, null is returned and not cached, so the next call tries
 * again.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

public final class ProcessNameResolver {

    /**
     * Shared by all callers; an empty value and a null value both count as not yet resolved.
     */
    public static String cachedProcessName;

    public static String getProcessName(Context context) {
        if (!android.text.TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        try {
            cachedProcessName = Application.getProcessName();
        } catch (Exception e) {
            // A failure leaves the field null so that the next step runs.
            cachedProcessName = null;
        }
        if (!android.text.TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        cachedProcessName = nativeProcessName();
        if (!android.text.TextUtils.isEmpty(cachedProcessName)) {
            return cachedProcessName;
        }

        try {
            int pid = android.os.Process.myPid();
            android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(
                    Context.ACTIVITY_SERVICE);
            // Only the entry whose pid equals this process's pid is used; if there is no match,
            // the method falls through to return null.
            for (android.app.ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    cachedProcessName = process.processName;
                    return cachedProcessName;
                }
            }
        } catch (Exception e) {
            cachedProcessName = null;
        }

        return null;
    }

    /**
     * Any failure, including a missing class or method, yields null, and so does a result that is
     * not a String.
     */
    private static String nativeProcessName() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThread.getDeclaredMethod("currentProcessName", new Class[0]);
            method.setAccessible(true);
            Object name = method.invoke(null, new Object[0]);
            return name instanceof String ? (String) name : null;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
