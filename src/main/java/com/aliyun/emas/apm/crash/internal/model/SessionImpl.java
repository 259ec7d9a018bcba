/*
 * Models one session: an identifier, a start time and an optional end time, a crashed flag, a
 * session log, and the ordered list of its events. CrashAnalysisReportImpl holds this type as its
 * payload.
 */
package com.aliyun.emas.apm.crash.internal.model;

import java.util.List;

/** One run of the APM and its events. */
public final class SessionImpl implements CrashAnalysisReport.Session {
    /**
     * The identifier is kept as a byte array stored by reference, so changing that array after
     * construction changes the session's identifier.
     */
    private final byte[] identifierUtf8Bytes;
    private final long startedAt;
    /**
     * endedAt is a boxed Long and may be null, so a session with no recorded end can be stored;
     * startedAt is a primitive and always has a value.
     */
    private final Long endedAt;
    private final boolean crashed;
    private final CrashAnalysisReport.Session.Log log;
    private final List<CrashAnalysisReport.Session.Event> events;

    public SessionImpl(
            byte[] identifierUtf8Bytes, long startedAt, Long endedAt, boolean crashed,
            CrashAnalysisReport.Session.Log log, List<CrashAnalysisReport.Session.Event> events) {
        this.identifierUtf8Bytes = identifierUtf8Bytes;
        this.startedAt = startedAt;
        this.endedAt = endedAt;
        this.crashed = crashed;
        this.log = log;
        this.events = events;
    }

    @Override
    public byte[] getIdentifierUtf8Bytes() {
        return identifierUtf8Bytes;
    }

    @Override
    public long getStartedAt() {
        return startedAt;
    }

    @Override
    public Long getEndedAt() {
        return endedAt;
    }

    @Override
    public boolean isCrashed() {
        return crashed;
    }

    @Override
    public CrashAnalysisReport.Session.Log getLog() {
        return log;
    }

    @Override
    public List<CrashAnalysisReport.Session.Event> getEvents() {
        return events;
    }
}
