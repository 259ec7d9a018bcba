/*
 * Holds an ANR's trace file for the report, as given and never changed.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** The trace of an ANR. */
public final class AnrPayloadImpl implements CrashAnalysisReport.AnrPayload {
    private final String traceFile;

    public AnrPayloadImpl(String traceFile) {
        this.traceFile = traceFile;
    }

    @Override
    public String getTraceFile() {
        return traceFile;
    }
}
