// Stand-in for the Xiaomi push SDK's MiPushClient: registerPush makes and keeps a regId of its own.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class MiPushClient {
    private static final String PREFS = "mipush_stand_in";
    private static final String KEY_REG_ID = "reg_id";

    private MiPushClient() {
    }

    public static String getRegId(Context context) {
        return prefs(context).getString(KEY_REG_ID, null);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        // Ignores appId, appKey; stores a random regId instead of registering with the push
        // service.
        if (getRegId(context) == null) {
            prefs(context).edit().putString(KEY_REG_ID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
