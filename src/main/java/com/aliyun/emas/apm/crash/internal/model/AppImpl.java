/*
 * Immutable holder of the app's details for a crash report. The constructor stores each argument,
 * and each getter returns it unchanged for the report's encoders to read.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** The reporting app. */
public final class AppImpl implements CrashAnalysisReport.App {
    private final String name;
    private final String version;
    private final String build;
    private final String channel;
    private final boolean debuggable;
    private final String developmentPlatform;
    private final String developmentPlatformVersion;

    /**
     * Arguments come in the same order as the App interface's getters. Nothing is checked, so any
     * string may be null.
     */
    public AppImpl(
            String name, String version, String build, String channel, boolean debuggable,
            String developmentPlatform, String developmentPlatformVersion) {
        this.name = name;
        this.version = version;
        this.build = build;
        this.channel = channel;
        this.debuggable = debuggable;
        this.developmentPlatform = developmentPlatform;
        this.developmentPlatformVersion = developmentPlatformVersion;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getBuild() {
        return build;
    }

    @Override
    public String getChannel() {
        return channel;
    }

    /**
     * Named with get rather than is, because the App interface declares it that way.
     */
    @Override
    public boolean getDebuggable() {
        return debuggable;
    }

    @Override
    public String getDevelopmentPlatform() {
        return developmentPlatform;
    }

    @Override
    public String getDevelopmentPlatformVersion() {
        return developmentPlatformVersion;
    }
}
