/*
 * Links one rollout variant to a parameter key and value under a template version. The variant is
 * held as a separate RolloutVariant object, so the rollout and variant ids are read through
 * getRolloutVariant rather than from this class.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** A rollout parameter and its value. */
public final class RolloutAssignmentImpl implements CrashAnalysisReport.Session.Event.RolloutAssignment {
    private final CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant rolloutVariant;
    private final String parameterKey;
    private final String parameterValue;
    /**
     * templateVersion is a long with no range check, and nothing here compares or orders
     * assignments by it.
     */
    private final long templateVersion;

    public RolloutAssignmentImpl(
            CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant rolloutVariant,
            String parameterKey, String parameterValue, long templateVersion) {
        this.rolloutVariant = rolloutVariant;
        this.parameterKey = parameterKey;
        this.parameterValue = parameterValue;
        this.templateVersion = templateVersion;
    }

    @Override
    public CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant getRolloutVariant() {
        return rolloutVariant;
    }

    @Override
    public String getParameterKey() {
        return parameterKey;
    }

    @Override
    public String getParameterValue() {
        return parameterValue;
    }

    @Override
    public long getTemplateVersion() {
        return templateVersion;
    }
}
