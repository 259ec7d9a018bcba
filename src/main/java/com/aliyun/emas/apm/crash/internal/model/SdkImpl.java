/*
 * Names the sdk component and its version as two strings, stored once and returned unchanged;
 * neither is checked or parsed.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** The SDK part that made the report. */
public final class SdkImpl implements CrashAnalysisReport.Sdk {
    private final String name;
    private final String version;

    public SdkImpl(String name, String version) {
        this.name = name;
        this.version = version;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
