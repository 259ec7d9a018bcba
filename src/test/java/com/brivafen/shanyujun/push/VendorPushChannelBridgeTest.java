/*
 * Drives the push-registration bridge end to end. Each test launches MainActivity with a chosen
 * Build manufacturer and attaches a DartSide listener to the events channel. It then calls the
 * methods channel, delivers intents or sends vendor broadcasts, and asserts both the map each call
 * answers and the event maps that reach Dart. activity and dart are set by startAndListen, which
 * must run before call or broadcast; vendor SDK classes are used directly to make the next
 * registration fail or to build the messages their receivers get.
 */
package com.brivafen.shanyujun.push;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.brivafen.shanyujun.AppStart;
import com.brivafen.shanyujun.DartSide;
import com.brivafen.shanyujun.MainActivity;
import com.heytap.msp.push.HeytapPushManager;
import com.hihonor.push.sdk.HonorPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import io.flutter.plugin.common.FlutterException;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class VendorPushChannelBridgeTest {
    private static final String METHODS = "com.brivafen.shanyujun/push_registration/methods";
    private static final String EVENTS = "com.brivafen.shanyujun/push_registration/events";

    private MainActivity activity;
    private DartSide dart;

    private List<Object> startAndListen(String manufacturer) {
        ShadowBuild.setManufacturer(manufacturer);
        activity = AppStart.start();
        dart = new DartSide(activity.getFlutterEngine());
        // Anything already queued is delivered while listening starts; clearing it leaves only the
        // events the test itself causes.
        List<Object> events = dart.listen(EVENTS, null);
        events.clear();
        return events;
    }

    private Map<?, ?> call(String method) {
        return (Map<?, ?>) dart.invoke(METHODS, method, null);
    }

    /**
     * Arguments alternate key then value; null values are kept, so expected maps can require a key
     * that is present but empty.
     */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /**
     * Expected shape of a click event; businessKey and traceId stay null for every intent used
     * here.
     */
    private static Map<String, Object> click(String vendor, String id, String route, boolean whileActive) {
        return map("type", "notification_clicked", "vendorChannel", vendor, "messageId", id, "route", route,
                "businessKey", null, "traceId", null, "receivedWhileActive", whileActive);
    }

    private static Object last(List<Object> events) {
        return events.get(events.size() - 1);
    }

    @Test
    public void requestNotificationPermissionShowsTheSystemRequestAndAnswersWithItsResult() {
        startAndListen("unknown");
        assertEquals(map("permissionStatus", "not_determined"), call("getNotificationPermissionStatus"));

        DartSide.Pending pending = dart.call(METHODS, "requestNotificationPermission", null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only a result with this same request code answers the pending call, as the ignored
        // result with code 7 below shows.
        assertEquals(41021, request.requestCode);
        assertArrayEquals(new String[] {POST_NOTIFICATIONS}, request.requestedPermissions);
        // The call stays open until the system result arrives, and a second request in the
        // meantime fails at once.
        assertFalse(pending.isDone());
        try {
            call("requestNotificationPermission");
            fail();
        } catch (FlutterException e) {
            assertEquals("PERMISSION_REQUEST_IN_FLIGHT", e.code);
        }
        activity.onRequestPermissionsResult(7, new String[] {"other"}, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(pending.isDone());

        // The permission is granted in the shadow application as well as reported as granted in
        // the result array.
        shadowOf(activity.getApplication()).grantPermissions(POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(41021, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(map("permissionStatus", "authorized"), pending.get());
    }

    @Test
    public void registrationSnapshotDescribesTheDevice() {
        startAndListen("vivo");
        assertEquals(map("vendorChannel", "vivo", "vendorSupported", true, "permissionStatus", "not_determined",
                "registrarReady", false, "token", null), call("getRegistrationSnapshot"));
        // The snapshot follows the manufacturer at call time, not at launch: switching to Xiaomi
        // afterwards makes registrarReady true.
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals(true, call("getRegistrationSnapshot").get("registrarReady"));
    }

    @Test
    public void registerCurrentDeviceOnXiaomiRegistersThroughTheSdk() {
        List<Object> events = startAndListen("Xiaomi");
        // On Xiaomi the answer already carries the token, the token store holds it, and exactly
        // one token_refreshed event was sent.
        Map<?, ?> answer = call("registerCurrentDevice");
        String token = (String) answer.get("token");
        assertNotNull(token);
        assertEquals(map("accepted", true, "vendorChannel", "xiaomi", "token", token, "errorCode", null, "errorMessage", null), answer);
        assertEquals(token, VendorPushTokenStore.INSTANCE.read(activity, PushVendorChannel.XIAOMI));
        assertEquals(List.of(map("type", "token_refreshed", "vendorChannel", "xiaomi", "token", token)), events);
    }

    @Test
    public void registerCurrentDeviceFailsWhereNoChannelCanRegister() {
        List<Object> events = startAndListen("unknown");
        // Each row gives the manufacturer, the expected vendorChannel and the error code: an
        // unknown maker has no supported vendor, while HUAWEI maps to a channel that exists but is
        // disabled.
        String[][] cases = {{"unknown", "unknown", "UNSUPPORTED_VENDOR"}, {"HUAWEI", "huawei", "CHANNEL_DISABLED"}};
        for (String[] c : cases) {
            ShadowBuild.setManufacturer(c[0]);
            Map<?, ?> answer = call("registerCurrentDevice");
            assertEquals(false, answer.get("accepted"));
            assertEquals(c[2], answer.get("errorCode"));
            // Every refusal is also sent to Dart as registration_failed, with the same code and
            // message as the answer.
            assertEquals(map("type", "registration_failed", "vendorChannel", c[1], "errorCode", c[2],
                    "errorMessage", answer.get("errorMessage")), last(events));
        }
    }

    @Test
    public void honorAndOppoRegistrationDeliverTheSdkCallbackThenAnswerFromTheStore() {
        // Makes the SDK's next request fail with the given code, so the first registration below
        // ends in a failure event.
        Runnable honorFails = () -> HonorPushClient.failNextTokenRequest(8002);
        Runnable oppoFails = () -> HeytapPushManager.failNextRegister(14);
        Object[][] cases = {{"HONOR", "honor", "HONOR_TOKEN_FAILED_8002", "token request failed", honorFails},
                {"OPPO", "oppo", "OPPO_REGISTER_FAILED_14", "OPPO 推送注册失败，错误码=14", oppoFails}};
        for (Object[] c : cases) {
            List<Object> events = startAndListen((String) c[0]);
            ((Runnable) c[4]).run();
            // accepted only means the request was started; the SDK's failure arrives on the event
            // channel, with a code built from the vendor and the SDK number, so 14 gives
            // OPPO_REGISTER_FAILED_14.
            assertEquals(true, call("registerCurrentDevice").get("accepted"));
            assertEquals(map("type", "registration_failed", "vendorChannel", c[1], "errorCode", c[2],
                    "errorMessage", c[3]), last(events));

            // The second attempt answers with no token, yet a token_refreshed event carrying the
            // new token follows it; the third attempt answers that token.
            assertEquals(null, call("registerCurrentDevice").get("token"));
            Object token = ((Map<?, ?>) last(events)).get("token");
            assertNotNull(token);
            Map<String, Object> refreshed = map("type", "token_refreshed", "vendorChannel", c[1], "token", token);
            assertEquals(refreshed, last(events));
            assertEquals(token, call("registerCurrentDevice").get("token"));
            // After the initial failure, each of the two later attempts sends one identical
            // token_refreshed event.
            assertEquals(List.of(refreshed, refreshed), events.subList(1, events.size()));
        }
    }

    @Test
    public void notificationClicksFromIntentsAreSentOnceWithinTwoSeconds() {
        // The message id is given with surrounding spaces and must come out trimmed as m1;
        // push_route becomes the route.
        Intent launch = new Intent(Intent.ACTION_MAIN).putExtra("messageId", " m1 ").putExtra("push_route", "/home");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        List<Object> events = new DartSide(controller.get().getFlutterEngine()).listen(EVENTS, null);
        // The launch intent's click waits until Dart listens and is marked as not received while
        // active.
        assertEquals(click(null, "m1", "/home", false), last(events));
        events.clear();

        // Delivering the same click again within two seconds sends nothing.
        controller.newIntent(launch);
        shadowOf(getMainLooper()).idle();
        assertEquals(List.of(), events);
        // Once two seconds pass on the system clock, the same intent counts as a new click, now
        // marked as received while active.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        controller.newIntent(launch);
        // Each vendor's payload form is recognised: a data JSON string as honor, action_parameters
        // with push_message_id as oppo, and a MiPushMessage under key_message as xiaomi; the oppo
        // payload has no route, so route is null.
        controller.newIntent(new Intent().putExtra("data", "{\"messageId\":\"h1\",\"route\":\"/h\"}"));
        controller.newIntent(new Intent().putExtra("action_parameters", "{\"push_message_id\":\"o1\"}"));
        controller.newIntent(new Intent().putExtra("key_message", new MiPushMessage("x1", Map.of("route", "/x"), true)));
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList(click(null, "m1", "/home", true), click("honor", "h1", "/h", true),
                click("oppo", "o1", null, true), click("xiaomi", "x1", "/x", true)), events);
    }

    @Test
    public void eventsWaitForDartUpToTheNewest32() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // All 33 clicks arrive before anything listens.
        for (int i = 1; i <= 33; i++) {
            controller.newIntent(new Intent().putExtra("messageId", "b" + i));
        }
        List<Object> events = new DartSide(controller.get().getFlutterEngine()).listen(EVENTS, null);
        // Only the newest 32 are kept: b1, the oldest, is dropped, so delivery starts at b2 and
        // ends at b33.
        assertEquals(32, events.size());
        assertEquals(click(null, "b2", null, true), events.get(0));
        assertEquals(click(null, "b33", null, true), last(events));
    }

    private void broadcast(String action, String key, java.io.Serializable value) {
        // Limiting the broadcast to the app's package lets the app's receiver get it; idling then
        // runs the receiver and the event it sends.
        activity.sendBroadcast(new Intent(action).setPackage(activity.getPackageName()).putExtra(key, value));
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void xiaomiReceiverSavesTokensAndSendsResultsAndClicks() {
        List<Object> events = startAndListen("Xiaomi");
        // A register command with result code 0 saves its first argument, trimmed from " reg-123 "
        // to reg-123, and sends it as a refreshed token.
        broadcast(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "key_command",
                new MiPushCommandMessage("register", 0, null, List.of(" reg-123 ")));
        assertEquals(map("type", "token_refreshed", "vendorChannel", "xiaomi", "token", "reg-123"), last(events));
        assertEquals("reg-123", call("getRegistrationSnapshot").get("token"));

        broadcast(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "key_command",
                new MiPushCommandMessage("register", 70000001, null, List.of()));
        // Result code 70000001 gets its own error code and a fixed message, instead of the
        // command's reason.
        assertEquals(map("type", "registration_failed", "vendorChannel", "xiaomi",
                "errorCode", "XIAOMI_SERVICE_UNAVAILABLE", "errorMessage", "小米推送注册失败"), last(events));
        broadcast(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "key_command",
                new MiPushCommandMessage("register", 5, "bad app key", List.of()));
        // Any other failing code becomes XIAOMI_REGISTER_FAILED_ followed by the code, and keeps
        // the given reason, here bad app key.
        assertEquals(map("type", "registration_failed", "vendorChannel", "xiaomi",
                "errorCode", "XIAOMI_REGISTER_FAILED_5", "errorMessage", "bad app key"), last(events));

        broadcast(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, "key_message",
                new MiPushMessage("sdk-id", Map.of("push_message_id", "x9", "route", "/r"), true));
        // The push_message_id extra wins over the SDK's own message id, and a click coming through
        // the receiver is marked as not received while active.
        assertEquals(click("xiaomi", "x9", "/r", false), last(events));
    }
}
