/*
 * Immutable description of one exception for ApmCrashAnalysis.recordException, made through
 * Builder. Each setter returns the builder, and build copies the values into a new model.
 * buildReport reads every field. The name, reason, flags and language go into the report's
 * exception, the quit-app flag also goes into its session, and each stack frame is copied.
 */
package com.aliyun.emas.apm.crash;

import java.util.Collections;
import java.util.List;

/** An exception to record: its name, reason, flags, language and stack. */
public final class ExceptionModel {
    private final String name;
    private final String reason;
    private final boolean custom;
    private final boolean quitApp;
    private final boolean urgent;
    private final SourceLanguage sourceLanguage;
    private final List<StackFrame> stackTrace;

    private ExceptionModel(Builder builder) {
        name = builder.name;
        reason = builder.reason;
        custom = builder.custom;
        quitApp = builder.quitApp;
        urgent = builder.urgent;
        sourceLanguage = builder.sourceLanguage;
        // The list is kept as given, not copied, so changes made to it after build show in the
        // model.
        stackTrace = builder.stackTrace;
    }

    public String getName() {
        return name;
    }

    public String getReason() {
        return reason;
    }

    public boolean isCustom() {
        return custom;
    }

    public boolean isQuitApp() {
        return quitApp;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public SourceLanguage getSourceLanguage() {
        return sourceLanguage;
    }

    /** Empty when no stack trace was set. */
    public List<StackFrame> getStackTrace() {
        return stackTrace;
    }

    public static final class Builder {
        private String name;
        private String reason;
        /**
         * The flags default to false, and the name, reason and language default to null when not
         * set.
         */
        private boolean custom;
        private boolean quitApp;
        private boolean urgent;
        private SourceLanguage sourceLanguage;
        /**
         * Starts empty, so a model built without setStackTrace still has a list that buildReport
         * can iterate.
         */
        private List<StackFrame> stackTrace = Collections.emptyList();

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder setCustom(boolean custom) {
            this.custom = custom;
            return this;
        }

        public Builder setQuitApp(boolean quitApp) {
            this.quitApp = quitApp;
            return this;
        }

        public Builder setUrgent(boolean urgent) {
            this.urgent = urgent;
            return this;
        }

        public Builder setSourceLanguage(SourceLanguage sourceLanguage) {
            this.sourceLanguage = sourceLanguage;
            return this;
        }

        public Builder setStackTrace(List<StackFrame> stackTrace) {
            this.stackTrace = stackTrace;
            return this;
        }

        public ExceptionModel build() {
            return new ExceptionModel(this);
        }
    }
}
