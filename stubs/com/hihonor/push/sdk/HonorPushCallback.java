// Stand-in for the Honor push SDK's HonorPushCallback: the answer to a push token request.
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
