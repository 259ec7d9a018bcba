/*
 * Holds one block of log text, stored as given and returned unchanged; it may be null.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** Log text. */
public final class SessionLogImpl implements CrashAnalysisReport.Session.Log {
    private final String content;

    public SessionLogImpl(String content) {
        this.content = content;
    }

    @Override
    public String getContent() {
        return content;
    }
}
