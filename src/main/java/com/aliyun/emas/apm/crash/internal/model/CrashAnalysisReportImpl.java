/*
 * Holds one crash report's header data and its session payload as an object with final fields. The
 * constructor stores each of its sixteen arguments unchanged, and every getter returns the stored
 * value. No argument is checked, converted or copied, so nulls and out-of-range numbers pass
 * through as given, and any mutable object passed in stays shared with the caller.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** A crash report as the gateway takes it; its payload is the session. */
public final class CrashAnalysisReportImpl implements CrashAnalysisReport {
    private final String protocolVersion;
    private final String platform;
    private final String eventId;
    private final String utdid;
    private final String sessionId;
    private final String uuid;
    private final CrashAnalysisReport.Sdk sdk;
    private final CrashAnalysisReport.App app;
    private final CrashAnalysisReport.Device device;
    private final CrashAnalysisReport.User user;
    private final CrashAnalysisReport.Network network;
    /**
     * eventTime is a primitive long and so always has a value. clientTime and launchTime are boxed
     * Long fields and may be null when the caller has no value for them.
     */
    private final long eventTime;
    private final Long clientTime;
    private final Long launchTime;
    /**
     * The session is stored by reference, and getPayload returns that same object together with
     * its events.
     */
    private final CrashAnalysisReport.Session payload;
    /**
     * sampleRate is kept exactly as passed; nothing here limits it to a range.
     */
    private final double sampleRate;

    /**
     * Arguments are assigned in field order, so callers must pass them by position. Swapping two
     * adjacent String arguments, such as eventId and utdid, still compiles but stores each value
     * in the other's field.
     */
    public CrashAnalysisReportImpl(
            String protocolVersion, String platform, String eventId, String utdid, String sessionId,
            String uuid, CrashAnalysisReport.Sdk sdk, CrashAnalysisReport.App app,
            CrashAnalysisReport.Device device, CrashAnalysisReport.User user,
            CrashAnalysisReport.Network network, long eventTime, Long clientTime, Long launchTime,
            CrashAnalysisReport.Session payload, double sampleRate) {
        this.protocolVersion = protocolVersion;
        this.platform = platform;
        this.eventId = eventId;
        this.utdid = utdid;
        this.sessionId = sessionId;
        this.uuid = uuid;
        this.sdk = sdk;
        this.app = app;
        this.device = device;
        this.user = user;
        this.network = network;
        this.eventTime = eventTime;
        this.clientTime = clientTime;
        this.launchTime = launchTime;
        this.payload = payload;
        this.sampleRate = sampleRate;
    }

    @Override
    public String getProtocolVersion() {
        return protocolVersion;
    }

    @Override
    public String getPlatform() {
        return platform;
    }

    @Override
    public String getEventId() {
        return eventId;
    }

    @Override
    public String getUtdid() {
        return utdid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public CrashAnalysisReport.Sdk getSdk() {
        return sdk;
    }

    @Override
    public CrashAnalysisReport.App getApp() {
        return app;
    }

    @Override
    public CrashAnalysisReport.Device getDevice() {
        return device;
    }

    @Override
    public CrashAnalysisReport.User getUser() {
        return user;
    }

    @Override
    public CrashAnalysisReport.Network getNetwork() {
        return network;
    }

    @Override
    public long getEventTime() {
        return eventTime;
    }

    @Override
    public Long getClientTime() {
        return clientTime;
    }

    @Override
    public Long getLaunchTime() {
        return launchTime;
    }

    @Override
    public CrashAnalysisReport.Session getPayload() {
        return payload;
    }

    @Override
    public double getSampleRate() {
        return sampleRate;
    }
}
