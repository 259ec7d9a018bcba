/*
 * Represents one thread as a name, an int importance and a list of frames, all stored as given and
 * returned unchanged.
 */
package com.aliyun.emas.apm.crash.internal.model;

import java.util.List;

/** A thread and its frames. */
public final class ExecutionThreadImpl implements CrashAnalysisReport.Session.Event.Application.Execution.Thread {
    private final String name;
    private final int importance;
    /**
     * Frames share the Thread.Frame type with ExecutionExceptionImpl, so the same frame objects
     * can describe a thread stack or an exception stack.
     */
    private final List<CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame> frames;

    public ExecutionThreadImpl(
            String name, int importance,
            List<CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame> frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getImportance() {
        return importance;
    }

    @Override
    public List<CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame> getFrames() {
        return frames;
    }
}
