// Test fake of the Honor push SDK's client: getPushToken answers with the token, else the failure, a test sets.
package com.hihonor.push.sdk;

import android.content.Context;

public final class HonorPushClient {
    public static String token;
    public static int failureCode;
    private static final HonorPushClient INSTANCE = new HonorPushClient();

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public boolean checkSupportHonorPush(Context context) {
        return true;
    }

    public void init(Context context, boolean autoInitToken) {
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        if (token != null) {
            callback.onSuccess(token);
        } else {
            callback.onFailure(failureCode, " timeout ");
        }
    }
}
