/*
 * Records device readings taken at one event; each is stored once in a final field and returned
 * unchanged.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** The device's state at the event. */
public final class EventDeviceImpl implements CrashAnalysisReport.Session.Event.Device {
    /**
     * batteryLevel is a boxed Double and may be null, while the other five fields are primitives
     * and always hold a value. Readers must handle null before unboxing it.
     */
    private final Double batteryLevel;
    private final int batteryVelocity;
    private final boolean proximityOn;
    private final int orientation;
    /**
     * ramUsed and diskUsed are long, so large counts fit; no unit or range is enforced.
     */
    private final long ramUsed;
    private final long diskUsed;

    public EventDeviceImpl(
            Double batteryLevel, int batteryVelocity, boolean proximityOn, int orientation,
            long ramUsed, long diskUsed) {
        this.batteryLevel = batteryLevel;
        this.batteryVelocity = batteryVelocity;
        this.proximityOn = proximityOn;
        this.orientation = orientation;
        this.ramUsed = ramUsed;
        this.diskUsed = diskUsed;
    }

    @Override
    public Double getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public int getBatteryVelocity() {
        return batteryVelocity;
    }

    @Override
    public boolean isProximityOn() {
        return proximityOn;
    }

    @Override
    public int getOrientation() {
        return orientation;
    }

    @Override
    public long getRamUsed() {
        return ramUsed;
    }

    @Override
    public long getDiskUsed() {
        return diskUsed;
    }
}
