/*
 * One event's report: the constructor fixes its content in final fields, and only the upload
 * outcome, success and errorMsg, changes afterwards; success reads false until setSuccess is
 * called.
 */
package com.aliyun.emas.apm.report;

/**
 * One report for the gateway. A null launch time, session id or app info is filled in by the
 * reporter; isSuccess and errorMsg tell how the upload went.
 */
public class ReportData {
    private final String eventId;
    private final long eventTime;
    /**
     * Boxed so that null can mean not set, unlike eventTime, which is a primitive and always has a
     * value.
     */
    private final Long launchTime;
    private final Object payload;
    private final Sdk sdk;
    private final double sampleRate;
    private final String sessionId;
    private final AppInfo appInfo;
    /**
     * Volatile because the outcome may be written on one thread and read on another; the two
     * fields are set by separate calls, so a reader can see one updated before the other.
     */
    private volatile boolean success;
    private volatile String errorMsg;

    public ReportData(String eventId, long eventTime, Long launchTime, Object payload, Sdk sdk,
                      double sampleRate, String sessionId, AppInfo appInfo) {
        this.eventId = eventId;
        this.eventTime = eventTime;
        this.launchTime = launchTime;
        this.payload = payload;
        this.sdk = sdk;
        this.sampleRate = sampleRate;
        this.sessionId = sessionId;
        this.appInfo = appInfo;
    }

    public String getEventId() {
        return eventId;
    }

    public long getEventTime() {
        return eventTime;
    }

    public Long getLaunchTime() {
        return launchTime;
    }

    public Object getPayload() {
        return payload;
    }

    public Sdk getSdk() {
        return sdk;
    }

    public double getSampleRate() {
        return sampleRate;
    }

    public String getSessionId() {
        return sessionId;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
