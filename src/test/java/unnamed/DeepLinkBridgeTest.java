/*
 * Drives MainActivity through Robolectric and talks to its Flutter engine the way the Dart side
 * would: over a method channel for the launch link and over an event channel for links that arrive
 * later. Static pending-link and event-sink state in DeepLinkBridge decides whether a link goes to
 * getInitialLink or is sent as an event, and which delivery mode it carries. Links with another
 * scheme, host or path are dropped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.brivafen.shanyujun.DartSide;
import com.brivafen.shanyujun.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkBridgeTest {
    private static final String METHODS = "com.brivafen.shanyujun/deep_link/methods";
    private static final String EVENTS = "com.brivafen.shanyujun/deep_link/events";

    @Before
    public void noLinkLeftFromAnotherTest() {
        DeepLinkBridge.eventSink = null;
        DeepLinkBridge.pendingLink = null;
    }

    private static Intent view(String link) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    private static ActivityController<MainActivity> launch(Intent intent) {
        // setup() takes the activity through create, start and resume, so it is resumed on return.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static DartSide dart(ActivityController<MainActivity> app) {
        return new DartSide(app.get().getFlutterEngine());
    }

    private static Map<String, Object> link(String rawLink, String deliveryMode) {
        return Map.of("rawLink", rawLink, "deliveryMode", deliveryMode);
    }

    @Test
    public void linkArrivingWhileDartListensIsSentAsForegroundActive() {
        ActivityController<MainActivity> app = launch(new Intent(Intent.ACTION_MAIN));
        List<Object> events = dart(app).listen(EVENTS, null);
        // A link that arrives through a new intent while Dart listens goes straight to the sink as
        // foreground_active.
        app.newIntent(view("https://www.links.example/nfc/tag/04A1B2"));
        assertEquals(List.of(link("https://www.links.example/nfc/tag/04A1B2", "foreground_active")), events);
    }

    @Test
    public void launchLinkIsAnsweredOnceByGetInitialLink() {
        DartSide dart = dart(launch(view("exampleapp://card/7")));
        assertEquals(link("exampleapp://card/7", "external"), dart.invoke(METHODS, "getInitialLink", null));
        // getInitialLink hands out the launch link once and clears it, so neither a second call
        // nor a later listener sees it.
        assertNull(dart.invoke(METHODS, "getInitialLink", null));
        assertTrue(dart.listen(EVENTS, null).isEmpty());
    }

    @Test
    public void launchLinkIsSentWhenDartStartsListening() {
        // The host matches despite its upper case, and because Dart listens first, the pending
        // launch link is delivered as an event instead.
        DartSide dart = dart(launch(view("https://WWW.LINKS.EXAMPLE/nfc/t/9")));
        assertEquals(List.of(link("https://WWW.LINKS.EXAMPLE/nfc/t/9", "external")), dart.listen(EVENTS, null));
        assertNull(dart.invoke(METHODS, "getInitialLink", null));
    }

    @Test
    public void otherSchemesHostsAndPathsAreIgnored() {
        // Plain http is refused even with the right host and path.
        ActivityController<MainActivity> app = launch(view("http://www.links.example/nfc/tag/1"));
        DartSide dart = dart(app);
        assertNull(dart.invoke(METHODS, "getInitialLink", null));
        List<Object> events = dart.listen(EVENTS, null);
        // These are rejected in turn: a host without www, the path tags instead of tag, no host at
        // all, and an intent that is not a view.
        app.newIntent(view("https://links.example/nfc/tag/1"));
        app.newIntent(view("https://www.links.example/nfc/tags/1"));
        app.newIntent(view("https:/nfc/tag/1"));
        app.newIntent(new Intent(Intent.ACTION_MAIN));
        assertTrue(events.isEmpty());
    }

    @Test
    public void launchLinkAfterTheListeningActivityWasDestroyedWaitsForTheNewDart() {
        ActivityController<MainActivity> first = launch(new Intent(Intent.ACTION_MAIN));
        dart(first).listen(EVENTS, null);
        // Once the listening activity is destroyed, its sink must not take the next launch link;
        // the link stays pending for the new engine.
        first.pause().stop().destroy();
        DartSide dart = dart(launch(view("exampleapp://card/8")));
        assertEquals(link("exampleapp://card/8", "external"), dart.invoke(METHODS, "getInitialLink", null));
    }
}
