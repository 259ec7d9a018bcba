/*
 * Identifies one process of the app by name, pid and an int importance, and flags whether it is
 * the default process; all four are set once and returned unchanged.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** A process of the app. */
public final class ProcessDetailsImpl implements CrashAnalysisReport.Session.Event.Application.ProcessDetails {
    private final String processName;
    private final int pid;
    private final int importance;
    /**
     * defaultProcess comes from the caller; nothing here derives it from processName or pid.
     */
    private final boolean defaultProcess;

    public ProcessDetailsImpl(String processName, int pid, int importance, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public String getProcessName() {
        return processName;
    }

    @Override
    public int getPid() {
        return pid;
    }

    @Override
    public int getImportance() {
        return importance;
    }

    @Override
    public boolean isDefaultProcess() {
        return defaultProcess;
    }
}
