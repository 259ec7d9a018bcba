// Stand-in for the OPPO push SDK's result callback: the answer to register.
package com.heytap.msp.push.callback;

/**
 * The SDK's interface also declares onUnRegister, onGetPushStatus and more; this stub has only
 * onRegister.
 */
public interface ICallBackResultService {
    void onRegister(int code, String registerId);
}
