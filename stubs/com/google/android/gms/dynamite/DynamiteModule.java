// Stands in for Play services' DynamiteModule: the version of a module installed on the device, 0 when it is absent.
package com.google.android.gms.dynamite;

import android.content.Context;
import android.content.pm.PackageManager;

public final class DynamiteModule {
    private DynamiteModule() {
    }

    public static int d(Context context, String moduleId, boolean forceStaging) {
        try {
            return (int) context.getPackageManager().getPackageInfo(moduleId, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
