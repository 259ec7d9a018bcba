/*
 * Captures the application's state at one event: the execution record, two lists of key/value
 * attributes, process details, orientation, user and network. The constructor stores every
 * reference directly, so each getter returns the very list the caller passed, and any later change
 * to that list shows up here.
 */
package com.aliyun.emas.apm.crash.internal.model;

import java.util.List;

/** The app at the event: what ran, its custom keys and its user. */
public final class EventApplicationImpl implements CrashAnalysisReport.Session.Event.Application {
    private final CrashAnalysisReport.Session.Event.Application.Execution execution;
    /**
     * customAttributes and internalKeys hold the same CustomAttribute element type in two separate
     * lists; an attribute sits in whichever list the caller put it.
     */
    private final List<CrashAnalysisReport.CustomAttribute> customAttributes;
    private final List<CrashAnalysisReport.CustomAttribute> internalKeys;
    /**
     * background is a boxed Boolean with three states: true, false, or null when the caller
     * supplied nothing. Unboxing it without a null check throws NullPointerException.
     */
    private final Boolean background;
    private final CrashAnalysisReport.Session.Event.Application.ProcessDetails currentProcessDetails;
    /**
     * appProcessDetails is a list, while currentProcessDetails is a single entry of the same type;
     * nothing here checks that the current entry also appears in the list.
     */
    private final List<CrashAnalysisReport.Session.Event.Application.ProcessDetails> appProcessDetails;
    /**
     * uiOrientation is a primitive int with no range check.
     */
    private final int uiOrientation;
    private final CrashAnalysisReport.User user;
    private final CrashAnalysisReport.Network network;

    public EventApplicationImpl(
            CrashAnalysisReport.Session.Event.Application.Execution execution,
            List<CrashAnalysisReport.CustomAttribute> customAttributes,
            List<CrashAnalysisReport.CustomAttribute> internalKeys, Boolean background,
            CrashAnalysisReport.Session.Event.Application.ProcessDetails currentProcessDetails,
            List<CrashAnalysisReport.Session.Event.Application.ProcessDetails> appProcessDetails,
            int uiOrientation, CrashAnalysisReport.User user, CrashAnalysisReport.Network network) {
        this.execution = execution;
        this.customAttributes = customAttributes;
        this.internalKeys = internalKeys;
        this.background = background;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
        this.uiOrientation = uiOrientation;
        this.user = user;
        this.network = network;
    }

    @Override
    public CrashAnalysisReport.Session.Event.Application.Execution getExecution() {
        return execution;
    }

    @Override
    public List<CrashAnalysisReport.CustomAttribute> getCustomAttributes() {
        return customAttributes;
    }

    @Override
    public List<CrashAnalysisReport.CustomAttribute> getInternalKeys() {
        return internalKeys;
    }

    @Override
    public Boolean getBackground() {
        return background;
    }

    @Override
    public CrashAnalysisReport.Session.Event.Application.ProcessDetails getCurrentProcessDetails() {
        return currentProcessDetails;
    }

    @Override
    public List<CrashAnalysisReport.Session.Event.Application.ProcessDetails> getAppProcessDetails() {
        return appProcessDetails;
    }

    @Override
    public int getUiOrientation() {
        return uiOrientation;
    }

    @Override
    public CrashAnalysisReport.User getUser() {
        return user;
    }

    @Override
    public CrashAnalysisReport.Network getNetwork() {
        return network;
    }
}
