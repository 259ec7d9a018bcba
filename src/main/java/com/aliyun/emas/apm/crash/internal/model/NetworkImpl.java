/*
 * Holds two strings, carrier and access, for the device's network; both are stored and returned as
 * given, with no check or mapping.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** The network the device uses. */
public final class NetworkImpl implements CrashAnalysisReport.Network {
    private final String carrier;
    private final String access;

    public NetworkImpl(String carrier, String access) {
        this.carrier = carrier;
        this.access = access;
    }

    @Override
    public String getCarrier() {
        return carrier;
    }

    @Override
    public String getAccess() {
        return access;
    }
}
