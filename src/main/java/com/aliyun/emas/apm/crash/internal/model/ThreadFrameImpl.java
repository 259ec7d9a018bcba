/*
 * Immutable frame value: the constructor fills six final fields and each getter of the report's
 * Frame interface returns one unchanged, nulls included.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** A stack frame. */
public final class ThreadFrameImpl implements CrashAnalysisReport.Session.Event.Application.Execution.Thread.Frame {
    private final long pc;
    private final String symbol;
    private final String file;
    private final long offset;
    private final int importance;
    private final String library;

    /**
     * pc and offset are both long, and symbol, file and library are all String, so swapped
     * arguments still compile; keep callers in this exact order.
     */
    public ThreadFrameImpl(
            long pc, String symbol, String file, long offset, int importance, String library) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
        this.library = library;
    }

    @Override
    public long getPc() {
        return pc;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getFile() {
        return file;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    @Override
    public int getImportance() {
        return importance;
    }

    @Override
    public String getLibrary() {
        return library;
    }
}
