/*
 * Immutable triple of architecture, library name and build id. The constructor stores them in
 * argument order, and the getters return them unchanged.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** The build id of a native library for an architecture. */
public final class BuildIdMappingForArchImpl implements CrashAnalysisReport.ApplicationExitInfo.BuildIdMappingForArch {
    private final String arch;
    private final String libraryName;
    private final String buildId;

    public BuildIdMappingForArchImpl(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public String getArch() {
        return arch;
    }

    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    public String getBuildId() {
        return buildId;
    }
}
