// Test fake of the Honor push SDK's callback, under its name so that the app's reflection finds it.
package com.hihonor.push.sdk;

public interface HonorPushCallback<T> {
    void onSuccess(T result);

    void onFailure(int code, String message);
}
