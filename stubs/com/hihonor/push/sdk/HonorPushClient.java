// Stand-in for the Honor push SDK's HonorPushClient: getPushToken answers through the callback with
// a token of its own making, kept in the app's preferences, or with the failure a test asked for.
package com.hihonor.push.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private static final String PREFS = "honor_push_stand_in";
    private static final String KEY_TOKEN = "token";
    private static int failureCode;
    private Context context;

    private HonorPushClient() {
    }

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    /** The next token request fails with this code; only a test calls it. */
    public static void failNextTokenRequest(int code) {
        failureCode = code;
    }

    /**
     * Always true here; the Honor SDK answers false on devices without Honor push support.
     */
    public boolean checkSupportHonorPush(Context context) {
        return true;
    }

    public void init(Context context, boolean autoInitToken) {
        this.context = context.getApplicationContext();
    }

    /**
     * Calls back at once on the calling thread; the SDK's answer comes later, from its service.
     */
    public void getPushToken(HonorPushCallback<String> callback) {
        int code = failureCode;
        failureCode = 0;
        if (code != 0) {
            callback.onFailure(code, "token request failed");
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        callback.onSuccess(token);
    }
}
