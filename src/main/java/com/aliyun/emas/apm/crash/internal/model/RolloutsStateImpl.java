/*
 * Wraps the list of rollout assignments present at one event. The list is kept by reference and
 * returned as is, so an empty list and null both pass through unchanged.
 */
package com.aliyun.emas.apm.crash.internal.model;

import java.util.List;

/** The rollouts the app was in at the event. */
public final class RolloutsStateImpl implements CrashAnalysisReport.Session.Event.RolloutsState {
    private final List<CrashAnalysisReport.Session.Event.RolloutAssignment> rolloutAssignments;

    public RolloutsStateImpl(
            List<CrashAnalysisReport.Session.Event.RolloutAssignment> rolloutAssignments) {
        this.rolloutAssignments = rolloutAssignments;
    }

    @Override
    public List<CrashAnalysisReport.Session.Event.RolloutAssignment> getRolloutAssignments() {
        return rolloutAssignments;
    }
}
