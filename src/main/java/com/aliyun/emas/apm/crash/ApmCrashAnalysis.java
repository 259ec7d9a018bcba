/*
 * Turns recorded exceptions into crash reports. The runtime calls create during Apm.start to make
 * the single instance from its components. log fills a bounded buffer of recent lines.
 * recordException takes a snapshot of that buffer and of the time, then waits for the event rule
 * from the settings provider. When the rule allows it, buildReport puts together the nested
 * report, and send encodes it and hands it to the reporter.
 */
package com.aliyun.emas.apm.crash;

import android.content.Context;

import com.aliyun.emas.apm.Apm;
import com.aliyun.emas.apm.ApmSession;
import com.aliyun.emas.apm.StartupTime;
import com.aliyun.emas.apm.UserInfo;
import com.aliyun.emas.apm.crash.internal.model.CrashAnalysisReport;
import com.aliyun.emas.apm.crash.internal.model.CrashAnalysisReportImpl;
import com.aliyun.emas.apm.crash.internal.model.CrashReportEncoderConfig;
import com.aliyun.emas.apm.crash.internal.model.CustomAttributeImpl;
import com.aliyun.emas.apm.crash.internal.model.EventApplicationImpl;
import com.aliyun.emas.apm.crash.internal.model.EventImpl;
import com.aliyun.emas.apm.crash.internal.model.ExecutionExceptionImpl;
import com.aliyun.emas.apm.crash.internal.model.ExecutionImpl;
import com.aliyun.emas.apm.crash.internal.model.SdkImpl;
import com.aliyun.emas.apm.crash.internal.model.SessionImpl;
import com.aliyun.emas.apm.crash.internal.model.SessionLogImpl;
import com.aliyun.emas.apm.crash.internal.model.ThreadFrameImpl;
import com.aliyun.emas.apm.crash.internal.model.UserImpl;
import com.aliyun.emas.apm.logger.Logger;
import com.aliyun.emas.apm.report.ReportData;
import com.aliyun.emas.apm.report.Reporter;
import com.aliyun.emas.apm.report.Sdk;
import com.aliyun.emas.apm.settings.EventRule;
import com.aliyun.emas.apm.settings.SettingProvider;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;

/**
 * Crash analysis: the lines given to log are kept (the last 64), and each recorded exception
 * becomes one crash report with them, the user and the custom keys, sent through the APM's
 * reporter, while the "crash" rule is on and for its share of exceptions. The instance exists once the
 * APM has started with ApmCrashAnalysisComponent.
 */
public final class ApmCrashAnalysis {
    static final String EVENT_ID = "crash";
    private static final int MAX_LOG_LINES = 64;
    /**
     * Shared by all reports. Null values are left out of the JSON, so any part of the report left
     * null does not appear in it.
     */
    private static final DataEncoder ENCODER = new JsonDataEncoderBuilder()
            .configureWith(CrashReportEncoderConfig.INSTANCE).ignoreNullValues(true).build();
    /**
     * Volatile, so the instance set by create on the runtime's thread is seen by getInstance on
     * any other thread.
     */
    private static volatile ApmCrashAnalysis instance;

    private final Context context;
    private final ApmSession session;
    private final StartupTime startupTime;
    private final Reporter reporter;
    private final SettingProvider settings;
    private final Logger logger;
    /**
     * Guarded by its own lock in both log and recordException, since both may be called from any
     * thread.
     */
    private final Deque<String> logLines = new ArrayDeque<>();

    private ApmCrashAnalysis(Context context, ApmSession session, StartupTime startupTime, Reporter reporter,
            SettingProvider settings, Logger logger) {
        this.context = context;
        this.session = session;
        this.startupTime = startupTime;
        this.reporter = reporter;
        this.settings = settings;
        this.logger = logger;
    }

    /** The factory body of the crash analysis component; the instance it makes is getInstance's. */
    static ApmCrashAnalysis create(ComponentContainer container) {
        // Replaces any earlier instance. Each container.get must match a dependency declared in
        // ApmCrashAnalysisComponent.
        instance = new ApmCrashAnalysis(container.get(Context.class), container.get(ApmSession.class),
                container.get(StartupTime.class), container.get(Reporter.class), container.get(SettingProvider.class),
                container.get(Logger.class));
        return instance;
    }

    /**
     * Throws until the runtime has created the eager components, so it must not be called before
     * Apm.start has finished.
     */
    public static ApmCrashAnalysis getInstance() {
        ApmCrashAnalysis analysis = instance;
        if (analysis == null) {
            throw new IllegalStateException("apm has not started with crash analysis.");
        }
        return analysis;
    }

    public void log(String message) {
        synchronized (logLines) {
            if (logLines.size() == MAX_LOG_LINES) {
                logLines.removeFirst();
            }
            logLines.addLast(message);
        }
    }

    /** The log lines are taken now; the report is sent once the "crash" rule is known, if the rule lets it through. */
    public void recordException(ExceptionModel exception) {
        // The time and the log are taken before the rule is fetched, so the report shows the
        // moment of the exception even if the rule arrives later.
        long now = System.currentTimeMillis();
        String log;
        synchronized (logLines) {
            // Lines are joined oldest first, separated by newlines, and the result is empty when
            // nothing was logged. The buffer itself is left unchanged for later reports.
            log = String.join("\n", logLines);
        }
        // With Runnable::run as its executor, the listener runs directly on whichever thread
        // delivers the rule.
        settings.getEventRuleAsync(EVENT_ID).addListener(Runnable::run, value -> {
            EventRule rule = (EventRule) value;
            // Math.random returns a value from 0 up to, but not including, 1. A sample rate of
            // 0.25 lets about one report in four through, 1 lets every report through and 0 lets
            // none through. A missing or disabled rule drops the report.
            if (rule == null || !rule.isEnable() || Math.random() >= rule.getSampleRate()) {
                logger.d("crash rule is off or not sampled. this report will be abandoned.");
                return;
            }
            send(buildReport(exception, now, log, rule.getSampleRate()));
        });
    }

    private void send(CrashAnalysisReport report) {
        try {
            // The encoder writes the payload as a JSON string, which is parsed back into a
            // JSONObject for ReportData. A string that does not parse as a JSON object is logged
            // and the report is dropped.
            JSONObject payload = new JSONObject(ENCODER.encode(report.getPayload()));
            // Only the event id, the two times, the payload, the SDK, the sample rate and the
            // session id are passed to the reporter; the last argument is null.
            reporter.report(new ReportData(report.getEventId(), report.getEventTime(), report.getLaunchTime(), payload,
                    new Sdk(report.getSdk().getName(), report.getSdk().getVersion()), report.getSampleRate(),
                    report.getSessionId(), null));
        } catch (JSONException e) {
            logger.e("crash report is not json.", e);
        }
    }

    private CrashAnalysisReport buildReport(ExceptionModel exception, long now, String log, double sampleRate) {
        // Every frame is copied in order, and an empty stack gives an empty list. Each frame's
        // line is passed after its file, with a 0 before its library.
        List<CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame> frames = new ArrayList<>();
        for (StackFrame frame : exception.getStackTrace()) {
            frames.add(new ThreadFrameImpl(frame.getAddress(), frame.getSymbol(), frame.getFile(), frame.getLine(), 0,
                    frame.getLibrary()));
        }
        SourceLanguage language = exception.getSourceLanguage();
        // The exception is given a null cause and a 0 after it. Its language is the enum
        // constant's name, or null when none was set.
        ExecutionExceptionImpl thrown = new ExecutionExceptionImpl(exception.getName(), exception.getReason(), frames, null,
                0, language == null ? null : language.name(), exception.isCustom(), exception.isUrgent(), exception.isQuitApp());
        List<CrashAnalysisReport.CustomAttribute> customKeys = new ArrayList<>();
        // The custom keys are read here, inside the rule listener, so they are the ones set when
        // the rule arrived, not when the exception was recorded.
        for (Map.Entry<String, String> entry : Apm.getCustomKeys().entrySet()) {
            customKeys.add(new CustomAttributeImpl(entry.getKey(), entry.getValue()));
        }
        // The UI orientation comes from the context's current configuration and the user from
        // UserInfo, both read at build time.
        EventApplicationImpl app = new EventApplicationImpl(new ExecutionImpl(null, thrown, null, null, null), customKeys,
                null, null, null, null, context.getResources().getConfiguration().orientation,
                new UserImpl(UserInfo.getUserId(), UserInfo.getUserNick()), null);
        // The session id is passed as UTF-8 bytes, and the exception's quit-app flag is also
        // passed to the session. The single event has type exception and the recorded time.
        SessionImpl payload = new SessionImpl(session.getSessionId().getBytes(StandardCharsets.UTF_8),
                startupTime.getEpochMillis(), null, exception.isQuitApp(), new SessionLogImpl(log),
                Collections.singletonList(new EventImpl(now, "exception", app, null, null, null, null)));
        // The SDK takes its name from the event id, crash, and its version from Apm. The recorded
        // time and the process start time go in alongside the session id and the rule's sample
        // rate.
        return new CrashAnalysisReportImpl(null, null, EVENT_ID, null, session.getSessionId(), null,
                new SdkImpl(EVENT_ID, Apm.SDK_VERSION), null, null, null, null, now, null, startupTime.getEpochMillis(),
                payload, sampleRate);
    }
}
