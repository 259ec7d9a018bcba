/*
 * Tests the crash-analysis channel after ApmTest.start has started the APM with the crashAnalysis
 * component. Calls are encoded with the CrashAnalysisPlatformApi Pigeon codec, and the resulting
 * crash reports are read from ApmTest's shared gateway. nextCrash checks that each report is a
 * crash sent at the crash rule's rate of 1.0. It then returns the report's first event and passes
 * the payload back through a one-slot array.
 */
package com.aliyun.emas.apm.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.aliyun.emas.apm.Apm;
import com.aliyun.emas.apm.ApmTest;
import com.aliyun.emas.apm.flutter.GeneratedCrashAnalysisPlatformApi.CrashAnalysisPlatformApi;
import com.aliyun.emas.apm.flutter.GeneratedCrashAnalysisPlatformApi.ExceptionModelMessage;
import com.aliyun.emas.apm.flutter.GeneratedCrashAnalysisPlatformApi.FlutterSourceLanguage;
import com.aliyun.emas.apm.flutter.GeneratedCrashAnalysisPlatformApi.StackFrameMessage;
import com.brivafen.shanyujun.AppStart;
import com.brivafen.shanyujun.DartSide;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Crash analysis as Dart drives it over the plugin, with the APM started with crashAnalysis. */
@RunWith(RobolectricTestRunner.class)
public class ApmCrashAnalysisTest {
    static final String API = "dev.flutter.pigeon.alicloud_apm.CrashAnalysisPlatformApi.";
    /**
     * A void Pigeon method replies with a one-element list holding null.
     */
    static final List<Object> OK = Collections.singletonList(null);

    /**
     * The arguments become the message list, in order.
     */
    static Object send(DartSide dart, String method, Object... args) {
        return dart.send(API + method, CrashAnalysisPlatformApi.getCodec(), Arrays.asList(args));
    }

    /**
     * The first frame sets every field and the second only a symbol, so the report must keep both
     * full and sparse frames; the language decides whether the exception is sent at all.
     */
    static ExceptionModelMessage exception(String name, FlutterSourceLanguage language) {
        return new ExceptionModelMessage.Builder().setName(name).setReason("bad state").setLanguage(language)
                .setCustom(true).setStackTrace(Arrays.asList(
                        new StackFrameMessage.Builder().setSymbol("main").setFile("main.dart").setLine(12L)
                                .setLibrary("package:app/main.dart").setAddress(4096L).build(),
                        new StackFrameMessage.Builder().setSymbol("run").build())).build();
    }

    /** The event of the next report the gateway gets, which must be a crash report. */
    static JSONObject nextCrash(JSONObject[] session) throws Exception {
        String report = ApmTest.gateway.nextReport(20000);
        assertNotNull(report);
        JSONObject body = new JSONObject(report);
        assertEquals("crash", body.getString("eventId"));
        assertEquals(1.0, body.getDouble("sampleRate"), 0);
        // The payload holds the session log, which the caller needs besides the returned event.
        session[0] = body.getJSONObject("payload");
        return session[0].getJSONArray("events").getJSONObject(0);
    }

    @Test
    public void loggedLinesAndADartExceptionBecomeOneCrashReportWithTheUserAndTheCustomKeys() throws Exception {
        DartSide dart = ApmTest.start(AppStart.start());
        // The key is set on the Java side, yet it still appears in the custom attributes of the
        // Dart exception's report.
        Apm.setCustomKey("screen", "home");
        assertEquals(OK, send(dart, "log", "opened home"));
        send(dart, "log", "tapped buy");
        assertEquals(OK, send(dart, "recordException", exception("StateError", FlutterSourceLanguage.DART)));

        JSONObject[] session = new JSONObject[1];
        JSONObject app = nextCrash(session).getJSONObject("app");
        // The logged lines end the log content in call order, joined by a newline.
        assertTrue(session[0].getJSONObject("log").getString("content").endsWith("opened home\ntapped buy"));
        JSONObject thrown = app.getJSONObject("execution").getJSONObject("exception");
        assertEquals("StateError", thrown.getString("type"));
        assertEquals("bad state", thrown.getString("reason"));
        assertEquals("Dart", thrown.getString("language"));
        assertTrue(thrown.getBoolean("custom"));
        JSONArray frames = thrown.getJSONArray("frames");
        assertEquals(2, frames.length());
        JSONObject top = frames.getJSONObject(0);
        assertEquals("main main.dart package:app/main.dart 12 4096", top.getString("symbol") + " " + top.getString("file")
                + " " + top.getString("library") + " " + top.getLong("offset") + " " + top.getLong("pc"));
        assertEquals("run", frames.getJSONObject(1).getString("symbol"));
        // The user comes from the options that ApmTest.start sent.
        assertEquals("u-1", app.getJSONObject("user").getString("id"));
        assertEquals("Ann", app.getJSONObject("user").getString("nick"));
        assertTrue(app.getJSONArray("customAttributes").toString().contains("{\"key\":\"screen\",\"value\":\"home\"}"));
    }

    @Test
    public void anExceptionOfAnotherLanguageIsDroppedAndAnInternalPropertyDoesNothing() throws Exception {
        DartSide dart = ApmTest.start(AppStart.start());
        // The Swift exception is acknowledged over the channel yet never reported, and the
        // internal property call is acknowledged too.
        assertEquals(OK, send(dart, "recordException", exception("NSError", FlutterSourceLanguage.SWIFT)));
        assertEquals(OK, send(dart, "recordInternalProperty", "build", "42"));
        send(dart, "recordException", exception("after", FlutterSourceLanguage.DART));

        JSONObject app = nextCrash(new JSONObject[1]).getJSONObject("app");
        // The first crash report that arrives is the Dart one, so the Swift exception was not sent
        // before it.
        assertEquals("after", app.getJSONObject("execution").getJSONObject("exception").getString("type"));
        assertFalse(app.has("internalKeys"));
        // Nothing further arrives within one second.
        assertNull(ApmTest.gateway.nextReport(1000));
    }
}
