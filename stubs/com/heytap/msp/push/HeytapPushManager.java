// Stand-in for the OPPO push SDK's HeytapPushManager: register answers onRegister(0, id) with an id
// of its own making, kept in the app's preferences, or with the failure code a test asked for.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public final class HeytapPushManager {
    private static final String PREFS = "heytap_push_stand_in";
    private static final String KEY_REGISTER_ID = "register_id";
    private static int failureCode;

    private HeytapPushManager() {
    }

    /** The next register fails with this code; only a test calls it. */
    public static void failNextRegister(int code) {
        failureCode = code;
    }

    public static void init(Context context, boolean needLog) {
    }

    /**
     * Always true here, whatever the device; the OPPO SDK answers false where its push service is
     * unsupported.
     */
    public static boolean isSupportPush(Context context) {
        return true;
    }

    /**
     * Calls back at once on the calling thread; the SDK answers later, after reaching its service.
     */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        int code = failureCode;
        failureCode = 0;
        if (code != 0) {
            callback.onRegister(code, null);
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String registerId = prefs.getString(KEY_REGISTER_ID, null);
        if (registerId == null) {
            registerId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTER_ID, registerId).apply();
        }
        callback.onRegister(0, registerId);
    }
}
