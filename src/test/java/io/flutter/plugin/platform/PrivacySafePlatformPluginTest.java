/*
 * Checks the app's handling of the flutter/platform channel by sending JSON-encoded method calls
 * into the engine as Dart's platform channel would, then reading the reply synchronously.
 * Clipboard.hasStrings is answered without touching the clipboard, while Clipboard.getData still
 * returns real contents. Any other method falls through to the stock platform plugin, which the
 * tests observe through the shadow clipboard and the activity's requested orientation.
 */
package io.flutter.plugin.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.brivafen.shanyujun.AppStart;
import com.brivafen.shanyujun.MainActivity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.JSONMethodCodec;
import io.flutter.plugin.common.MethodCall;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PrivacySafePlatformPluginTest {
    private final MainActivity activity = AppStart.start();
    private final ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);

    /** Calls the "flutter/platform" channel as Dart's SystemChannels.platform does. */
    private Object call(String method, Object arguments) {
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        Object[] reply = new Object[1];
        dart.dispatchFromDart("flutter/platform", JSONMethodCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments)),
                r -> reply[0] = JSONMethodCodec.INSTANCE.decodeEnvelope(r));
        // The reply is read straight after dispatch with no looper idling, so this relies on the
        // handler replying synchronously; a method whose result is null also yields null here.
        return reply[0];
    }

    @Test
    public void hasStringsIsTrueWithoutLookingAtTheClipboard() throws JSONException {
        assertNull(clipboard.getPrimaryClip());
        // The clipboard is empty, yet the answer is true.
        assertTrue(((JSONObject) call("Clipboard.hasStrings", "text/plain")).getBoolean("value"));
    }

    @Test
    public void getDataAnswersWhatTheClipboardHolds() throws JSONException {
        clipboard.setPrimaryClip(ClipData.newPlainText("label", "card 12"));
        assertEquals("card 12", ((JSONObject) call("Clipboard.getData", "text/plain")).getString("text"));
    }

    @Test
    public void otherCallsReachThePlatformPlugin() {
        // setData answers null and leaves the text in the system clipboard, which shows the call
        // reached the plugin.
        assertNull(call("Clipboard.setData", Map.of("text", "copied")));
        assertEquals("copied", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The orientation call likewise reaches the plugin, which sets the activity's requested
        // orientation.
        assertNull(call("SystemChrome.setPreferredOrientations", new String[]{"DeviceOrientation.landscapeLeft"}));
        assertEquals(11, activity.getRequestedOrientation());
    }
}
