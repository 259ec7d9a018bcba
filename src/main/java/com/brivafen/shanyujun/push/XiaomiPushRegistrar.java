/*
 * Registers the app with the MiPush SDK using the app id and key from VendorPushSdkConfig, and
 * reports the outcome as a VendorPushRegistrationAttempt. Tokens are looked up first in
 * VendorPushTokenStore and then from the SDK, so a regId already saved by
 * XiaomiPushMessageReceiver is reused without registering again.
 */
package com.brivafen.shanyujun.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

import unnamed.StringChecks;

public final class XiaomiPushRegistrar implements VendorPushRegistrar {

  private final PushVendorChannel vendorChannel =
      PushVendorChannel.XIAOMI;

  @Override
  public PushVendorChannel getVendorChannel() {
    return vendorChannel;
  }

  @Override
  public boolean isReady(Context context) {
    VendorPushClientConfig config = VendorPushSdkConfig.INSTANCE.getXiaomi();
    String appId = config.getAppId();
    String appKey = config.getAppKey();
    // Ready only when both the app id and the key are non-null and non-blank; register checks the
    // same condition before it calls the SDK.
    return appId != null && !StringChecks.isBlank(appId)
        && appKey != null && !StringChecks.isBlank(appKey);
  }

  @Override
  public String currentToken(Context context) {
    String cachedToken = VendorPushTokenStore.INSTANCE.read(
        context,
        getVendorChannel()
    );
    // A non-blank stored token wins, and the SDK is asked only when the store has none.
    if (cachedToken != null && !StringChecks.isBlank(cachedToken)) return cachedToken;

    String regId = MiPushClient.getRegId(context.getApplicationContext());
    String sdkToken = regId != null ? StringChecks.trim(regId).toString() : null;
    // A token found only in the SDK is written back to the store, so the next call is answered
    // from the store.
    if (sdkToken != null && !StringChecks.isBlank(sdkToken)) {
      VendorPushTokenStore.INSTANCE.save(
          getVendorChannel(),
          sdkToken
      );
    }
    if (sdkToken != null && sdkToken.length() > 0) {
      return sdkToken;
    }
    return null;
  }

  @Override
  public VendorPushRegistrationAttempt register(Context context) {
    String cachedToken = currentToken(context);
    // An existing token short-circuits registration: success is returned without calling
    // registerPush again.
    if (cachedToken != null && !StringChecks.isBlank(cachedToken)) {
      return new VendorPushRegistrationAttempt(
          true,
          getVendorChannel(),
          cachedToken,
          null,
          null
      );
    }

    VendorPushClientConfig config = VendorPushSdkConfig.INSTANCE.getXiaomi();
    String appId = config.getAppId();
    String appKey = config.getAppKey();
    if (appId == null || StringChecks.isBlank(appId) || appKey == null || StringChecks.isBlank(appKey)) {
      return ReflectiveVendorPushSupport.INSTANCE.unsupportedByConfig(
          getVendorChannel(),
          "小米推送 AppId/AppKey 未配置"
      );
    }

    try {
      MiPushClient.registerPush(
          context.getApplicationContext(),
          appId,
          appKey
      );
      // The token is read again right after registerPush; if the SDK has none yet, the attempt
      // still counts as success with a null token, and the regId can arrive later through the
      // receiver's register callback, which stores it.
      String token = currentToken(context);
      if (token != null && !StringChecks.isBlank(token)) {
        return new VendorPushRegistrationAttempt(
            true,
            getVendorChannel(),
            token,
            null,
            null
        );
      }
      return new VendorPushRegistrationAttempt(
          true,
          getVendorChannel(),
          null,
          null,
          null
      );
    } catch (Throwable throwable) {
      // Any throwable from the SDK call becomes a failed attempt coded SDK_REGISTER_FAILED, using
      // the throwable's message or a fixed Chinese fallback when it has none.
      String errorMessage = throwable.getMessage();
      return new VendorPushRegistrationAttempt(
          false,
          getVendorChannel(),
          null,
          "SDK_REGISTER_FAILED",
          errorMessage == null
              ? "小米推送 registerPush 调用失败"
              : errorMessage
      );
    }
  }
}
