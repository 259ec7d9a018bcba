/*
 * Holds a rollout id and a variant id as plain strings, both stored as given. It implements the
 * RolloutVariant type that RolloutAssignmentImpl holds.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** A rollout and its variant. */
public final class RolloutVariantImpl implements CrashAnalysisReport.Session.Event.RolloutAssignment.RolloutVariant {
    private final String rolloutId;
    private final String variantId;

    public RolloutVariantImpl(String rolloutId, String variantId) {
        this.rolloutId = rolloutId;
        this.variantId = variantId;
    }

    @Override
    public String getRolloutId() {
        return rolloutId;
    }

    @Override
    public String getVariantId() {
        return variantId;
    }
}
