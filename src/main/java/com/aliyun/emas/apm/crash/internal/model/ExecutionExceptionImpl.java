/*
 * Describes one exception: type and reason strings, a list of frames, an optional cause, an
 * overflow count, a language string and three flags. Exceptions chain through causedBy, which
 * holds another object of the same interface, so a reader walks the chain by calling getCausedBy
 * on each link in turn.
 */
package com.aliyun.emas.apm.crash.internal.model;

import java.util.List;

/** An exception: its type, reason, frames and language. */
public final class ExecutionExceptionImpl implements CrashAnalysisReport.Session.Event.Application.Execution.Exception {
    private final String type;
    private final String reason;
    private final List<CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame> frames;
    /**
     * The cause must already exist when its wrapper is constructed, so a chain is built innermost
     * first. For example, C is built with causedBy null, then B with causedBy C, then A with
     * causedBy B.
     */
    private final CrashAnalysisReport.Session.Event.Application.Execution.Exception causedBy;
    /**
     * overflowCount is kept as an int with no range check, and this class never derives it from
     * the frames list.
     */
    private final int overflowCount;
    private final String language;
    private final boolean custom;
    private final boolean urgent;
    private final boolean quitApp;

    public ExecutionExceptionImpl(
            String type, String reason,
            List<CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame> frames,
            CrashAnalysisReport.Session.Event.Application.Execution.Exception causedBy,
            int overflowCount, String language, boolean custom, boolean urgent, boolean quitApp) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
        this.language = language;
        this.custom = custom;
        this.urgent = urgent;
        this.quitApp = quitApp;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getReason() {
        return reason;
    }

    @Override
    public List<CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame> getFrames() {
        return frames;
    }

    @Override
    public CrashAnalysisReport.Session.Event.Application.Execution.Exception getCausedBy() {
        return causedBy;
    }

    @Override
    public int getOverflowCount() {
        return overflowCount;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public boolean getCustom() {
        return custom;
    }

    @Override
    public boolean getUrgent() {
        return urgent;
    }

    @Override
    public boolean getQuitApp() {
        return quitApp;
    }
}
