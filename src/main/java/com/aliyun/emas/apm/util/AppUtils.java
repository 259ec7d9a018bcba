/*
 * Reads the version name and version code of the context's own package from PackageManager through
 * a shared instance. An unknown package surfaces as NameNotFoundException.
 */
package com.aliyun.emas.apm.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    public static final AppUtils INSTANCE = new AppUtils();

    private AppUtils() {

    }
    public final String getVersionName(Context context) throws PackageManager.NameNotFoundException {

        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // A missing versionName is reported as "0.0".
        return packageInfo.versionName == null ? "0.0" : packageInfo.versionName;
    }

    public final int getVersionCode(Context context) throws PackageManager.NameNotFoundException {

        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // The long version code is cast to int, which keeps only its low 32 bits.
        return (int) packageInfo.getLongVersionCode();
    }
}
