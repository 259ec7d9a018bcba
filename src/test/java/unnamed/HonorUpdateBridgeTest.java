/*
 * Checks the app-update method channel. requestHonorMarketUpdate validates a trigger, opens the
 * Honor market page for this app when that market is installed and an activity is resumed, and
 * answers with a status map. Robolectric's package-manager and activity shadows supply the
 * installed market and record the intent that was started.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.brivafen.shanyujun.AppStart;
import com.brivafen.shanyujun.DartSide;
import com.brivafen.shanyujun.MainActivity;

import io.flutter.plugin.common.FlutterException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HonorUpdateBridgeTest {
    private static final String CHANNEL = "com.brivafen.shanyujun/app_update/methods";

    /**
     * A HashMap is used because a null trigger must be sent, which Map.of would refuse.
     */
    private static Object request(DartSide dart, Object trigger) {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("trigger", trigger);
        return dart.invoke(CHANNEL, "requestHonorMarketUpdate", arguments);
    }

    /**
     * A HashMap is used because checkCode is null, which Map.of would refuse.
     */
    private static Map<String, Object> outcome(String status, boolean handledByMarket) {
        Map<String, Object> outcome = new HashMap<>();
        outcome.put("status", status);
        outcome.put("checkCode", null);
        outcome.put("handledByMarket", handledByMarket);
        return outcome;
    }

    @Test
    public void knownTriggerOpensTheHonorMarketForThisAppAndAnswersOnTheMainThread() throws Exception {
        MainActivity activity = AppStart.start();
        PackageInfo market = new PackageInfo();
        market.packageName = "com.hihonor.appmarket";
        shadowOf(activity.getPackageManager()).installPackage(market);
        DartSide dart = new DartSide(activity.getFlutterEngine());
        // The spaces around manual show that the trigger is trimmed before it is checked.
        Map<String, Object> arguments = Map.of("trigger", " manual ");
        DartSide.Pending[] reply = new DartSide.Pending[1];
        // The call is made off the main thread, so the answer has to be posted back there; the
        // pending reply is read only after that thread has ended.
        Thread caller = new Thread(() -> reply[0] = dart.call(CHANNEL, "requestHonorMarketUpdate", arguments));
        caller.start();
        caller.join();
        assertEquals(outcome("market_opened", true), reply[0].get());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The intent views the market details page for this app's package and is bound to the
        // market package.
        assertEquals("market://details?id=com.brivafen.shanyujun", opened.getDataString());
        assertEquals("com.hihonor.appmarket", opened.getPackage());
    }

    @Test
    public void unknownBlankOrMissingTriggerIsAnInvalidArgument() {
        MainActivity activity = AppStart.start();
        DartSide dart = new DartSide(activity.getFlutterEngine());
        // An unknown name, a blank string and a missing trigger are each refused with
        // INVALID_ARGUMENT, and no activity is started.
        for (Object trigger : new Object[] {"nightly", "  ", null}) {
            try {
                request(dart, trigger);
                fail("trigger " + trigger);
            } catch (FlutterException e) {
                assertEquals("INVALID_ARGUMENT", e.code);
            }
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void outcomeSaysWhenTheMarketIsMissingOrNoActivityIsResumed() {
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        DartSide dart = new DartSide(app.get().getFlutterEngine());
        assertEquals(outcome("market_not_installed", false), request(dart, "app_start"));
        app.pause();
        // Once the activity is paused, the answer is activity_unavailable even though the market
        // is still missing, so the resumed-activity check takes precedence over the market check.
        assertEquals(outcome("activity_unavailable", false), request(dart, "app_start"));
        assertNull(shadowOf(app.get()).getNextStartedActivity());
    }
}
