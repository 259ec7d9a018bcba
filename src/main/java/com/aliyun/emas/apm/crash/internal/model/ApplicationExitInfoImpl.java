/*
 * Immutable record of how the app's process last ended, for a crash report. The constructor stores
 * each argument, and each getter returns it unchanged for the encoders.
 */
package com.aliyun.emas.apm.crash.internal.model;

import java.util.List;

/** Why the app's process last ended. */
public final class ApplicationExitInfoImpl implements CrashAnalysisReport.ApplicationExitInfo {
    private final int pid;
    private final String processName;
    private final int reasonCode;
    private final int importance;
    private final long pss;
    private final long rss;
    private final long timestamp;
    private final String traceFile;
    /**
     * Kept as given, not copied, so changes made to the list later show through
     * getBuildIdMappingForArch.
     */
    private final List<CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch> buildIdMappingForArch;

    /**
     * Stores each argument as given. Nothing is checked, so the numbers may have any value and the
     * strings may be null.
     */
    public ApplicationExitInfoImpl(
            int pid, String processName, int reasonCode, int importance, long pss, long rss,
            long timestamp, String traceFile,
            List<CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch> buildIdMappingForArch) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
        this.buildIdMappingForArch = buildIdMappingForArch;
    }

    @Override
    public int getPid() {
        return pid;
    }

    @Override
    public String getProcessName() {
        return processName;
    }

    @Override
    public int getReasonCode() {
        return reasonCode;
    }

    @Override
    public int getImportance() {
        return importance;
    }

    @Override
    public long getPss() {
        return pss;
    }

    @Override
    public long getRss() {
        return rss;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String getTraceFile() {
        return traceFile;
    }

    @Override
    public List<CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch> getBuildIdMappingForArch() {
        return buildIdMappingForArch;
    }
}
