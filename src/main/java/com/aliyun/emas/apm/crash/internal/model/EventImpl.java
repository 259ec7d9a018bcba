/*
 * Groups what was recorded for one event of a session: a timestamp and a type string, plus
 * references to the application, device, memory, log and rollout snapshots. The caller builds each
 * part as a separate object and this class stores it as given, so an event is assembled from
 * independently created pieces, and any of them may be null.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** One event of a session, such as a recorded exception. */
public final class EventImpl implements CrashAnalysisReport.Session.Event {
    /**
     * timestamp is a primitive long and always has a value; the class fixes no unit or epoch for
     * it.
     */
    private final long timestamp;
    private final String type;
    private final CrashAnalysisReport.Session.Event.Application app;
    private final CrashAnalysisReport.Session.Event.Device device;
    private final CrashAnalysisReport.Session.Event.Memory memory;
    /**
     * logcat has the same Session.Log type as the session-level log, so a SessionLogImpl fits in
     * either place.
     */
    private final CrashAnalysisReport.Session.Log logcat;
    private final CrashAnalysisReport.Session.Event.RolloutsState rollouts;

    public EventImpl(
            long timestamp, String type, CrashAnalysisReport.Session.Event.Application app,
            CrashAnalysisReport.Session.Event.Device device,
            CrashAnalysisReport.Session.Event.Memory memory, CrashAnalysisReport.Session.Log logcat,
            CrashAnalysisReport.Session.Event.RolloutsState rollouts) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.memory = memory;
        this.logcat = logcat;
        this.rollouts = rollouts;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public CrashAnalysisReport.Session.Event.Application getApp() {
        return app;
    }

    @Override
    public CrashAnalysisReport.Session.Event.Device getDevice() {
        return device;
    }

    @Override
    public CrashAnalysisReport.Session.Event.Memory getMemory() {
        return memory;
    }

    @Override
    public CrashAnalysisReport.Session.Log getLogcat() {
        return logcat;
    }

    @Override
    public CrashAnalysisReport.Session.Event.RolloutsState getRollouts() {
        return rollouts;
    }
}
