/*
 * Gathers what was running at one event: the list of threads, the top exception, and three
 * attachments for exit info, native files and ANR data. All five references are stored as given
 * and returned by the getters. Nothing here requires any of them to be present or checks that they
 * agree with one another.
 */
package com.aliyun.emas.apm.crash.internal.model;

import java.util.List;

/** What ran at the event. */
public final class ExecutionImpl implements CrashAnalysisReport.Session.Event.Application.Execution {
    private final List<CrashAnalysisReport.Session.Event.Application.Execution.Thread> threads;
    private final CrashAnalysisReport.Session.Event.Application.Execution.Exception exception;
    private final CrashAnalysisReport.ApplicationExitInfo appExitInfo;
    /**
     * ndkPayload reuses the general FilesPayload type, so native data arrives as a list of named
     * byte files rather than as a parsed structure.
     */
    private final CrashAnalysisReport.FilesPayload ndkPayload;
    private final CrashAnalysisReport.AnrPayload anrPayload;

    public ExecutionImpl(
            List<CrashAnalysisReport.Session.Event.Application.Execution.Thread> threads,
            CrashAnalysisReport.Session.Event.Application.Execution.Exception exception,
            CrashAnalysisReport.ApplicationExitInfo appExitInfo,
            CrashAnalysisReport.FilesPayload ndkPayload,
            CrashAnalysisReport.AnrPayload anrPayload) {
        this.threads = threads;
        this.exception = exception;
        this.appExitInfo = appExitInfo;
        this.ndkPayload = ndkPayload;
        this.anrPayload = anrPayload;
    }

    @Override
    public List<CrashAnalysisReport.Session.Event.Application.Execution.Thread> getThreads() {
        return threads;
    }

    @Override
    public CrashAnalysisReport.Session.Event.Application.Execution.Exception getException() {
        return exception;
    }

    @Override
    public CrashAnalysisReport.ApplicationExitInfo getAppExitInfo() {
        return appExitInfo;
    }

    @Override
    public CrashAnalysisReport.FilesPayload getNdkPayload() {
        return ndkPayload;
    }

    @Override
    public CrashAnalysisReport.AnrPayload getAnrPayload() {
        return anrPayload;
    }
}
