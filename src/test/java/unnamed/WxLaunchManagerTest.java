/*
 * Drives the Flutter method channel's launchMiniProgram call end to end under Robolectric.
 * startWithWeChat can install a com.tencent.mm package and register a content provider under the
 * WeChat SDK's authority; the provider's query records the launch arguments. launch sends the call
 * from the Dart side and returns a pending result, and answer replays WeChat's reply through the
 * WeChat SDK as an intent to WXEntryActivity. The tests check the success map, failure when WeChat
 * is missing, when no answer arrives before WxLaunchManager.TIMEOUT_MILLIS, or when the entry
 * activity gets an intent WeChat cannot handle, and refusal of bad arguments or of a second
 * concurrent launch.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.brivafen.shanyujun.AppStart;
import com.brivafen.shanyujun.DartSide;
import com.brivafen.shanyujun.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import io.flutter.plugin.common.FlutterException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WxLaunchManagerTest {
    private static final String CHANNEL = "com.brivafen.shanyujun/wechat/methods";

    /** WeChat's provider for launch requests: keeps the last request's arguments. */
    public static final class WeChatProvider extends ContentProvider {
        /**
         * Static so the test can read what the provider instance built by Robolectric received;
         * each query overwrites it, and nothing clears it between tests.
         */
        static String[] launched;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            launched = args;
            return null;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * When installed is false, neither the package nor the provider exists, so the launch fails
     * without waiting. Either way, the app is started through AppStart and the Dart side wraps its
     * Flutter engine.
     */
    private static DartSide startWithWeChat(boolean installed) {
        if (installed) {
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
            Robolectric.setupContentProvider(WeChatProvider.class, "com.tencent.mm.sdk.comm.provider");
        }
        return new DartSide(AppStart.start().getFlutterEngine());
    }

    /**
     * type is an Object so tests can send null or an out-of-range value such as 3; the path is the
     * same for every call and reappears in the provider's arguments.
     */
    private static DartSide.Pending launch(DartSide dart, String userName, Object type) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("userName", userName);
        arguments.put("path", "pages/card?id=7");
        arguments.put("miniProgramType", type);
        return dart.call(CHANNEL, "launchMiniProgram", arguments);
    }

    /**
     * The map a launch completes with; extMsg is null in every failure these tests check.
     */
    private static Map<String, Object> result(String status, String extMsg) {
        Map<String, Object> result = new HashMap<>();
        result.put("status", status);
        result.put("extMsg", extMsg);
        return result;
    }

    /** WeChat's answer as WeChat sends it: the response's bundle in an intent to the entry activity. */
    private static WXEntryActivity answer(int errCode, String extMsg) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = errCode;
        resp.extMsg = extMsg;
        Bundle bundle = new Bundle();
        // The response writes its own fields into the bundle, and the token entry is added beside
        // them before sending.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.brivafen.shanyujun";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first makes getNextStartedActivity return the intent this send starts, not one
        // left over from an earlier call.
        shadowOf(app).clearNextStartedActivities();
        // send must report that it delivered, or the reply never reaches the app and the checks
        // after it would be meaningless.
        assertTrue(MMessageActV2.send(app, args));
        // setup takes the activity through create, start and resume, so it has handled the intent
        // before the caller checks the pending result.
        return Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void launchAnsweredByWeChatCompletesWithTheResponsesResult() {
        // miniProgramType 2 reaches the provider as the string "2", after the app id, userName and
        // path.
        DartSide.Pending pending = launch(startWithWeChat(true), "gh_3f2a9c", 2);
        assertFalse(pending.isDone());
        assertArrayEquals(new String[] {"YOUR_WECHAT_APP_ID", "gh_3f2a9c", "pages/card?id=7", "2", ""}, WeChatProvider.launched);
        WXEntryActivity entry = answer(0, "{\"ok\":true}");
        // errCode 0 gives "success" and passes extMsg through unchanged; the entry activity then
        // finishes.
        assertEquals(result("success", "{\"ok\":true}"), pending.get());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void launchFailsWithoutWeChatOrWithoutAnAnswerBeforeTheTimeout() {
        // With WeChat missing, the call fails at once, without the looper being advanced.
        assertEquals(result("failed", null), launch(startWithWeChat(false), "gh_3f2a9c", null).get());

        DartSide.Pending pending = launch(startWithWeChat(true), "gh_3f2a9c", null);
        // One millisecond short of the timeout, the call is still pending; the final millisecond
        // fails it, so the timeout runs on the main looper.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(WxLaunchManager.TIMEOUT_MILLIS - 1));
        assertFalse(pending.isDone());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(result("failed", null), pending.get());
    }

    @Test
    public void intentWeChatCannotHandleFailsThePendingLaunchAndClosesTheEntry() {
        DartSide.Pending pending = launch(startWithWeChat(true), "gh_3f2a9c", 0);
        // An empty intent carries no WeChat message, yet the pending launch still ends as failed,
        // and the activity finishes.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        assertEquals(result("failed", null), pending.get());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void badArgumentsOrASecondLaunchWhileOneIsPendingAreRefused() {
        DartSide dart = startWithWeChat(true);
        // A blank or null userName and a type of 3 each give INVALID_ARGUMENT. None of them
        // occupies the launch slot, since the launch that follows is accepted.
        for (Object[] bad : new Object[][] {{" ", 0}, {null, 0}, {"gh_3f2a9c", 3}}) {
            try {
                launch(dart, (String) bad[0], bad[1]).get();
                fail();
            } catch (FlutterException e) {
                assertEquals("INVALID_ARGUMENT", e.code);
            }
        }
        DartSide.Pending first = launch(dart, "gh_3f2a9c", 0);
        try {
            // A second launch while the first is pending is refused with REQUEST_IN_FLIGHT, and
            // the first one stays pending.
            launch(dart, "gh_3f2a9c", 0).get();
            fail();
        } catch (FlutterException e) {
            assertEquals("REQUEST_IN_FLIGHT", e.code);
        }
        // A non-zero errCode ends the first launch as failed, with extMsg null.
        answer(-2, null);
        assertEquals(result("failed", null), first.get());
    }
}
