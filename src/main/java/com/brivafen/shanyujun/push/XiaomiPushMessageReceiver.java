/*
 * Turns MiPush SDK callbacks into events on the shared VendorPushChannelBridge, each tagged with
 * the XIAOMI channel. A successful registration result saves the trimmed regId to
 * VendorPushTokenStore, where XiaomiPushRegistrar.currentToken later reads it, and then announces
 * a token refresh. Failed results and missing-permission callbacks become registration-failure
 * events. Notification clicks are reduced to a message id, route, business key and trace id for
 * the bridge, while arrivals and pass-through messages are only logged. Every callback body runs
 * inside runSafely, so an exception raised while reading SDK data or calling the bridge is logged
 * instead of being thrown back into the SDK.
 */
package com.brivafen.shanyujun.push;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.StartupLogFormatter;
import unnamed.StringChecks;
import unnamed.TokenMasks;

/**
 * 小米推送消息接收器。
 *
 * 当前实现只专注于“注册结果、token 刷新、通知点击与路由恢复”，
 * 其余回调只记录日志。
 */
public final class XiaomiPushMessageReceiver extends PushMessageReceiver {

  @Override
  public void onReceiveRegisterResult(
      Context context,
      MiPushCommandMessage message
  ) {
    runSafely("receive register result", () -> handleRegisterResult(message));
  }

  @Override
  public void onCommandResult(
      Context context,
      MiPushCommandMessage message
  ) {
    runSafely("command result", () -> {
      // Register results can also arrive through this generic callback; results for any other
      // command are ignored here.
      if ("register".equals(message.getCommand())) {
        handleRegisterResult(message);
      }
    });
  }

  @Override
  public void onRequirePermissions(
      Context context,
      String[] permissions
  ) {
    runSafely("require permissions", () -> reportMissingPermissions(permissions));
  }

  @Override
  public void onReceivePassThroughMessage(
      Context context,
      MiPushMessage message
  ) {
    runSafely("pass-through message", () -> {
      String messageId = messageIdOrNull(message);
      Log.i("AppStartup", StartupLogFormatter.format(
          "XiaomiPushReceiver",
          "pass-through message received messageId=" + (messageId == null ? "-" : messageId)
      ));
    });
  }

  @Override
  public void onNotificationMessageArrived(
      Context context,
      MiPushMessage message
  ) {
    runSafely("notification arrived", () -> {
      String messageId = messageIdOrNull(message);
      Log.i("AppStartup", StartupLogFormatter.format(
          "XiaomiPushReceiver",
          "notification arrived messageId=" + (messageId == null ? "-" : messageId)
      ));
    });
  }

  @Override
  public void onNotificationMessageClicked(
      Context context,
      MiPushMessage message
  ) {
    runSafely("notification clicked", () -> {
      // The SDK may supply no extras; falling back to an empty map lets the lookups below return
      // null instead of throwing.
      Map<String, String> extras = message.getExtra();
      if (extras == null) {
        extras = Collections.emptyMap();
      }
      String messageId = backendMessageIdOrNull(message, extras);
      // Each field reads its plain key first and then the push_-prefixed key, e.g. extras
      // {push_route=/orders} give route /orders; a field missing under both names stays null and
      // is passed to the bridge as null.
      String route = extras.get("route");
      if (route == null) {
        route = extras.get("push_route");
      }
      String businessKey = extras.get("businessKey");
      if (businessKey == null) {
        businessKey = extras.get("push_business_key");
      }
      String traceId = extras.get("traceId");
      if (traceId == null) {
        traceId = extras.get("push_trace_id");
      }
      VendorPushChannelBridge.INSTANCE.notifyNotificationClicked(
          PushVendorChannel.XIAOMI,
          messageId,
          route,
          businessKey,
          traceId,
          false
      );
      Log.i("AppStartup", StartupLogFormatter.format(
          "XiaomiPushReceiver",
          "notification clicked messageId=" + (messageId == null ? "-" : messageId)
      ));
    });
  }

  private void handleRegisterResult(MiPushCommandMessage message) {
    // Both onReceiveRegisterResult and onCommandResult call this method, so the command is checked
    // again and anything other than register is dropped.
    if (!"register".equals(message.getCommand())) return;

    long resultCode = message.getResultCode();
    List<String> commandArguments = message.getCommandArguments();
    // Only the first command argument is taken as the regId; it is trimmed, and an empty result
    // counts as no regId.
    String firstArgument = commandArguments.isEmpty() ? null : commandArguments.get(0);
    String regId = null;
    if (firstArgument != null) {
      String trimmed = StringChecks.trim(firstArgument).toString();
      if (trimmed.length() > 0) {
        regId = trimmed;
      }
    }

    // Success needs both a zero result code and a non-empty regId; code 0 with no usable argument
    // falls through and is reported as XIAOMI_REGISTER_FAILED_0.
    if (resultCode == 0L && regId != null) {
      VendorPushTokenStore.INSTANCE.save(
          PushVendorChannel.XIAOMI,
          regId
      );
      VendorPushChannelBridge.INSTANCE.notifyTokenRefreshed(
          PushVendorChannel.XIAOMI,
          regId
      );
      Log.i("AppStartup", StartupLogFormatter.format(
          "XiaomiPushReceiver",
          "register success regIdLast4=" + TokenMasks.last4(regId)
      ));
      return;
    }

    String reason = message.getReason();
    // Result code 70000001 is reported as XIAOMI_SERVICE_UNAVAILABLE, and any other code is
    // embedded, e.g. 22022 gives XIAOMI_REGISTER_FAILED_22022; a null or blank SDK reason is
    // replaced by a fixed Chinese message.
    VendorPushChannelBridge.INSTANCE.notifyRegistrationFailed(
        PushVendorChannel.XIAOMI,
        resultCode == 70000001L
            ? "XIAOMI_SERVICE_UNAVAILABLE"
            : "XIAOMI_REGISTER_FAILED_" + resultCode,
        reason != null && !StringChecks.isBlank(reason)
            ? reason
            : "小米推送注册失败"
    );
    String reasonForLog = message.getReason();
    Log.w("AppStartup", StartupLogFormatter.format(
        "XiaomiPushReceiver",
        "register failed code=" + resultCode + " reason=" + (reasonForLog == null ? "-" : reasonForLog)
    ));
  }

  /** Runs the callback body and only logs failures so the SDK callback never throws. */
  private void runSafely(
      String targetName,
      Runnable block
  ) {
    try {
      block.run();
    } catch (Throwable throwable) {
      Log.w("AppStartup", StartupLogFormatter.format(
          "XiaomiPushReceiver",
          targetName + " ignored without blocking app flow: " + throwable.getMessage()
      ));
    }
  }

  private void reportMissingPermissions(String[] permissions) {
    StringBuilder builder = new StringBuilder();
    int count = 0;
    // The pre-incremented count puts a comma before every entry after the first, so {A, B, C}
    // gives "A,B,C"; an empty array yields an empty list, but the failure is still reported.
    for (String permission : permissions) {
      if (++count > 1) {
        builder.append(",");
      }
      builder.append(permission);
    }
    String permissionList = builder.toString();
    VendorPushChannelBridge.INSTANCE.notifyRegistrationFailed(
        PushVendorChannel.XIAOMI,
        "XIAOMI_REQUIRED_PERMISSIONS_MISSING",
        "小米推送缺少必要权限：" + permissionList
    );
    Log.w("AppStartup", StartupLogFormatter.format(
        "XiaomiPushReceiver",
        "required permissions missing=" + permissionList
    ));
  }

  private String messageIdOrNull(MiPushMessage message) {
    String messageId = message.getMessageId();
    // Returns the trimmed SDK message id, or null when it is null or blank, so callers can log "-"
    // in its place.
    if (messageId == null) return null;
    String trimmed = StringChecks.trim(messageId).toString();
    return trimmed.length() > 0 ? trimmed : null;
  }

  private String backendMessageIdOrNull(
      MiPushMessage message,
      Map<String, String> extras
  ) {
    // Priority: the messageId extra, then push_message_id, then the SDK's own message id; a blank
    // value at any step falls through, e.g. {messageId="  ", push_message_id="m7"} returns m7.
    String messageId = extras.get("messageId");
    if (messageId != null) {
      String value = StringChecks.trim(messageId).toString();
      if (value.length() > 0) {
        return value;
      }
    }
    String pushMessageId = extras.get("push_message_id");
    if (pushMessageId != null) {
      String value = StringChecks.trim(pushMessageId).toString();
      if (value.length() > 0) {
        return value;
      }
    }
    return messageIdOrNull(message);
  }
}
