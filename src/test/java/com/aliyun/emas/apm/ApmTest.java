/*
 * Exercises the APM end to end under Robolectric: DartSide sends messages through the Flutter
 * engine's Pigeon channels, and reports and settings fetches land on a local GatewayServer and
 * SettingsServer. servers() must run before anything builds a reporter or settings controller,
 * because it creates those servers and sets the system property that routes the hosts to them. The
 * servers and the first settings query live in static fields shared by all tests. Tests therefore
 * restore what they change and drain queries that earlier tests left behind.
 */
package com.aliyun.emas.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.aliyun.emas.apm.crash.ApmCrashAnalysis;
import com.aliyun.emas.apm.crash.ExceptionModel;
import com.aliyun.emas.apm.flutter.GeneratedApmPlatformApi;
import com.aliyun.emas.apm.flutter.GeneratedApmPlatformApi.ApmOptionsMessage;
import com.aliyun.emas.apm.flutter.GeneratedApmPlatformApi.CustomKeyValueMessage;
import com.aliyun.emas.apm.report.ReportData;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.report.Sdk;
import com.aliyun.emas.apm.settings.EventRule;
import com.aliyun.emas.apm.settings.SettingProvider;
import com.aliyun.emas.apm.settings.SettingsController;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.util.ServerAddress;
import com.brivafen.shanyujun.AppStart;
import com.brivafen.shanyujun.DartSide;
import com.brivafen.shanyujun.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import apm.server.GatewayServer;
import apm.server.SettingsServer;
import io.flutter.plugin.common.StandardMessageCodec;
import unnamed.ResultTask;

/** The APM as the app joins it: Dart starts it over the plugin's Pigeon channels. */
@RunWith(RobolectricTestRunner.class)
public class ApmTest {
    /**
     * The servers are built with this key and secret, so a request signed with another secret is
     * rejected, as one test shows.
     */
    static final String KEY = "key-1";
    static final String SECRET = "secret-1";
    /**
     * This is the Pigeon channel prefix; each call appends the method name, as in API + "start".
     */
    static final String API = "dev.flutter.pigeon.alicloud_apm.ApmPlatformApi.";
    /**
     * Public so that ApmCrashAnalysisTest can read the crash reports this server receives.
     */
    public static GatewayServer gateway;
    static SettingsServer settings;
    /**
     * Only the first start sets this; later starts leave it alone.
     */
    static String firstQuery;

    /** The stand-in servers, with the four APM host names pointed at them. */
    static synchronized void servers() throws Exception {
        if (gateway == null) {
            gateway = new GatewayServer(KEY, SECRET);
            // Later assertions rely on these rules: crash is on with rate 1.0, and anr is on with
            // rate 0.5.
            settings = new SettingsServer(KEY, SECRET, "{\"crash\":{\"enable\":true,\"sampleRate\":1.0},\"anr\":{\"enable\":true,\"sampleRate\":0.5}}");
            // The value is a list of host=address pairs separated by commas; the production and
            // pre- hosts of each service go to the same local server.
            System.setProperty(ServerAddress.PROPERTY, "apm-gateway.aliyuncs.com=" + gateway.address()
                    + ",pre-apm-gateway.aliyuncs.com=" + gateway.address()
                    + ",setting-emas.aliyuncs.com=" + settings.address()
                    + ",pre-setting-emas.aliyuncs.com=" + settings.address());
        }
    }

    /** Starts the APM from Dart (it runs once per process; the first start's query is kept). */
    public static DartSide start(MainActivity activity) throws Exception {
        servers();
        DartSide dart = new DartSide(activity.getFlutterEngine());
        // Reports carry user u-1, nick Ann and channel store from these options until they are
        // changed; "other" is sent alongside crashAnalysis.
        ApmOptionsMessage options = new ApmOptionsMessage.Builder().setAppKey(KEY).setAppSecret(SECRET)
                .setChannel("store").setUserId("u-1").setUserNick("Ann")
                .setComponents(Arrays.asList("crashAnalysis", "other")).build();
        // Pigeon answers a void method with a one-element list holding null, so this asserts that
        // start succeeded.
        assertEquals(Collections.singletonList(null), dart.send(API + "start", codec(), Collections.singletonList(options)));
        if (firstQuery == null) {
            // nextQuery returns null when nothing arrives within the given milliseconds, and the
            // drain loop in a later test relies on that.
            firstQuery = settings.nextQuery(5000);
        }
        return dart;
    }

    @SuppressWarnings("unchecked")
    static io.flutter.plugin.common.MessageCodec<Object> codec() {
        return GeneratedApmPlatformApi.ApmPlatformApi.getCodec();
    }

    static <T> T await(ResultTask<T> task) throws InterruptedException {
        Object[] result = new Object[1];
        CountDownLatch done = new CountDownLatch(1);
        // The direct executor runs the listener on the thread that completes the task. The
        // one-slot array lets the lambda hand the value out, and the latch caps the wait at ten
        // seconds instead of hanging.
        task.addListener(Runnable::run, r -> {
            result[0] = r;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        @SuppressWarnings("unchecked") T value = (T) result[0];
        return value;
    }

    /**
     * The report test later finds the sampleRate 0.25 and the Sdk name "apm" set here in the
     * gateway body.
     */
    static ReportData report(Reporter reporter, String eventId) throws InterruptedException {
        return await(reporter.report(new ReportData(eventId, 1000L, null, new JSONObject(),
                new Sdk("apm", "1.0"), 0.25, "", null)));
    }

    @Test
    public void startFetchesSignedSettingsAndKeepsTheUserAndPropertiesForTheReports() throws Exception {
        DartSide dart = start(AppStart.start());
        // The settings query starts with appId set to KEY followed by @android, that is
        // appId=key-1@android&timestamp=...
        assertTrue(firstQuery, firstQuery.startsWith("appId=" + KEY + "@android&timestamp="));

        dart.send(API + "setUserId", codec(), Collections.singletonList("u-2"));
        dart.send(API + "setUserNick", codec(), Collections.singletonList("Bo"));
        dart.send(API + "setCustomProperty", codec(), Collections.singletonList(
                new CustomKeyValueMessage.Builder().setKey("a").setValue("1").build()));
        List<CustomKeyValueMessage> more = Arrays.asList(new CustomKeyValueMessage.Builder().setKey("b").setValue("2").build(),
                new CustomKeyValueMessage.Builder().setKey("c").build());
        dart.send(API + "setCustomProperties", codec(), Collections.singletonList(more));
        assertEquals("1", Apm.getCustomKeys().get("a"));
        assertEquals("2", Apm.getCustomKeys().get("b"));
        // A property built without a value is not stored.
        assertFalse(Apm.getCustomKeys().containsKey("c"));

        // The report must carry the user changed above (u-2, Bo) together with the channel from
        // the start options.
        assertTrue(report(Apm.runtime.get(Reporter.class), "user").isSuccess());
        JSONObject body = new JSONObject(gateway.nextReport(5000));
        assertEquals("u-2", body.getJSONObject("user").getString("id"));
        assertEquals("Bo", body.getJSONObject("user").getString("nick"));
        assertEquals("store", body.getJSONObject("app").getString("channel"));
    }

    @Test
    public void setLoggerLevelSetsTheLevelAndSetEnvironmentDoesNothing() throws Exception {
        DartSide dart = new DartSide(AppStart.start().getFlutterEngine());
        String api = "dev.flutter.pigeon.alicloud_apm.ApmConfigurationPlatformApi.";
        StandardMessageCodec codec = new StandardMessageCodec();
        // At level 0 a warning is dropped but an error is logged, so exactly one APM entry
        // appears.
        assertEquals(Collections.singletonList(null), dart.send(api + "setLoggerLevel", codec, Collections.singletonList(0)));
        ShadowLog.clear();
        Apm.logger.w("dropped");
        Apm.logger.e("kept");
        assertEquals(1, ShadowLog.getLogsForTag("APM").size());
        // At level 4 a debug line is logged and becomes the second APM entry.
        dart.send(api + "setLoggerLevel", codec, Collections.singletonList(4));
        Apm.logger.d("debug");
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("APM").get(1).type);
        assertEquals(Collections.singletonList(null), dart.send(api + "setEnvironment", codec, Collections.singletonList(0)));
        // Puts the level back to INFO because the logger is shared and later tests log through it.
        Apm.logger.setLevel(com.aliyun.emas.apm.logger.LoggerLevel.INFO);
    }

    @Test
    public void aReportReachesTheGatewayGzippedAndSigned() throws Exception {
        start(AppStart.start());
        ReportData sent = report(Apm.runtime.get(Reporter.class), "crash");
        assertTrue(sent.isSuccess());
        JSONObject body = new JSONObject(gateway.nextReport(5000));
        assertEquals("crash", body.getString("eventId"));
        assertEquals("apm", body.getJSONObject("sdk").getString("name"));
        assertEquals(0.25, body.getDouble("sampleRate"), 0);
        // The report's sessionId must equal the id of the running ApmSession.
        assertEquals(Apm.runtime.get(ApmSession.class).getSessionId(), body.getString("sessionId"));
        assertEquals("android", body.getString("platform"));
    }

    @Test
    public void theRulesAreTheServicesAndAreFetchedAgainAfterThirtyMinutesInTheBackground() throws Exception {
        // A real activity controller is used so that pause, stop, restart and resume drive the
        // background timing.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        start(app.get());
        SettingProvider provider = Apm.runtime.get(SettingProvider.class);
        EventRule anr = await(provider.getEventRuleAsync("anr"));
        assertTrue(anr.isEnable());
        assertEquals(0.5, anr.getSampleRate(), 0);
        assertTrue(provider.getEventRuleSync("crash").isEnable());
        // An event with no rule in the settings gives null.
        assertNull(provider.getEventRuleSync("none"));

        // Empties the queries left by earlier tests so that the checks below see only the queries
        // this lifecycle causes.
        while (settings.nextQuery(100) != null) {
            // queries of earlier tests' controllers
        }
        app.pause().stop();
        // Twenty-nine minutes in the background is too short, so resuming fetches nothing within
        // 300 ms.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(29));
        app.restart().resume();
        assertNull(settings.nextQuery(300));
        app.pause().stop();
        // After another stop and thirty minutes, resuming triggers a new settings fetch.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30));
        app.restart().resume();
        assertNotNull(settings.nextQuery(5000));
    }

    @Test
    public void whileTheCrashRuleIsOffARecordedExceptionIsNotSent() throws Exception {
        start(AppStart.start());
        EventRule crash = await(Apm.runtime.get(SettingProvider.class).getEventRuleAsync("crash"));
        // Disabling this rule object must stop the report; the finally block re-enables it because
        // later tests share it.
        crash.setEnable(false);
        try {
            ApmCrashAnalysis.getInstance().recordException(new ExceptionModel.Builder().setName("off").build());
            // No report within one second counts as not sent.
            assertNull(gateway.nextReport(1000));
        } finally {
            crash.setEnable(true);
        }
    }

    static SettingsController controller(String key) {
        ApmOptions options = new ApmOptions.Builder().setAppKey(key).setAppSecret(SECRET).build();
        SettingsController controller = new SettingsController(RuntimeEnvironment.getApplication(), options, new Logger());
        // Runnable::run makes work handed to the executor run on the calling thread, so rules can
        // be read as soon as init returns.
        controller.setExecutor(Runnable::run);
        controller.init();
        return controller;
    }

    @Test
    public void aGatewayErrorAnswerFailsTheReportWithItsMessage() throws Exception {
        servers();
        // "wrong" differs from SECRET, so the gateway rejects the signature, and its error text
        // becomes the report's error message.
        ApmOptions options = new ApmOptions.Builder().setAppKey(KEY).setAppSecret("wrong").build();
        ReportData sent = report(new ApmReporter(RuntimeEnvironment.getApplication(), options, new ApmSession(),
                new Logger(), StartupTime.ofProcess()), "crash");
        assertFalse(sent.isSuccess());
        assertEquals("signature mismatch", sent.getErrorMsg());
    }

    @Test
    public void withoutAnAnswerTheDefaultCrashRuleIsOn() throws Exception {
        servers();
        // The settings server has no rules for "unknown"; before init the controller holds no
        // rules at all.
        ApmOptions options = new ApmOptions.Builder().setAppKey("unknown").setAppSecret(SECRET).build();
        assertTrue(new SettingsController(RuntimeEnvironment.getApplication(), options, new Logger()).getEventRules().isEmpty());
        SettingsController controller = controller("unknown");
        // After init fetches nothing, the crash rule still defaults to enabled, both synchronously
        // and asynchronously.
        assertTrue(controller.getEventRuleSync("crash").isEnable());
        assertTrue(await(controller.getEventRuleAsync("crash")).isEnable());
    }

    @Test
    public void cachedSettingsAreReplacedByTheServicesAndOutliveAFailedFetch() throws Exception {
        servers();
        // Two controllers for KEY fetch and cache the server's rules; a controller whose fetch
        // then gets nothing still returns the cached anr rule.
        controller(KEY);
        controller(KEY);
        assertNotNull(controller("unknown").getEventRuleSync("anr"));
    }
}
