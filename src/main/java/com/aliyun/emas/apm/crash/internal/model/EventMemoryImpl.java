/*
 * Holds memory figures for the app at one event: nine per-area values for dalvik, native and
 * other, six totals, and two free-form strings. Each value is set once in the constructor and
 * returned unchanged, and the class computes nothing from them.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** The app's memory at the event. */
public final class EventMemoryImpl implements CrashAnalysisReport.Session.Event.Memory {
    /**
     * The nine area fields follow a grid of three areas by PrivateDirty, Pss and SharedDirty.
     * Adding an area or a measure therefore needs a field, a constructor argument and a getter,
     * each placed in the matching position.
     */
    private final int dalvikPrivateDirty;
    private final int dalvikPss;
    private final int dalvikSharedDirty;
    private final int nativePrivateDirty;
    private final int nativePss;
    private final int nativeSharedDirty;
    private final int otherPrivateDirty;
    private final int otherPss;
    private final int otherSharedDirty;
    /**
     * memoryStat and memInfoJson are kept as opaque strings and nothing here parses them, so their
     * format is up to whoever writes and reads them; either may be null.
     */
    private final String memoryStat;
    /**
     * Totals are stored as passed, not summed from the area fields. For example, dalvikPss 10,
     * nativePss 20 and otherPss 5 may arrive with totalPss 40, and all four values are kept as
     * given.
     */
    private final int totalSwappablePss;
    private final int totalSharedDirty;
    private final int totalSharedClean;
    private final int totalPss;
    private final int totalPrivateDirty;
    private final int totalPrivateClean;
    private final String memInfoJson;

    /**
     * Fifteen int arguments sit between two String arguments, so the compiler cannot catch two
     * swapped ints; the order must match the field list exactly.
     */
    public EventMemoryImpl(
            int dalvikPrivateDirty, int dalvikPss, int dalvikSharedDirty, int nativePrivateDirty,
            int nativePss, int nativeSharedDirty, int otherPrivateDirty, int otherPss,
            int otherSharedDirty, String memoryStat, int totalSwappablePss, int totalSharedDirty,
            int totalSharedClean, int totalPss, int totalPrivateDirty, int totalPrivateClean,
            String memInfoJson) {
        this.dalvikPrivateDirty = dalvikPrivateDirty;
        this.dalvikPss = dalvikPss;
        this.dalvikSharedDirty = dalvikSharedDirty;
        this.nativePrivateDirty = nativePrivateDirty;
        this.nativePss = nativePss;
        this.nativeSharedDirty = nativeSharedDirty;
        this.otherPrivateDirty = otherPrivateDirty;
        this.otherPss = otherPss;
        this.otherSharedDirty = otherSharedDirty;
        this.memoryStat = memoryStat;
        this.totalSwappablePss = totalSwappablePss;
        this.totalSharedDirty = totalSharedDirty;
        this.totalSharedClean = totalSharedClean;
        this.totalPss = totalPss;
        this.totalPrivateDirty = totalPrivateDirty;
        this.totalPrivateClean = totalPrivateClean;
        this.memInfoJson = memInfoJson;
    }

    @Override
    public int getDalvikPrivateDirty() {
        return dalvikPrivateDirty;
    }

    @Override
    public int getDalvikPss() {
        return dalvikPss;
    }

    @Override
    public int getDalvikSharedDirty() {
        return dalvikSharedDirty;
    }

    @Override
    public int getNativePrivateDirty() {
        return nativePrivateDirty;
    }

    @Override
    public int getNativePss() {
        return nativePss;
    }

    @Override
    public int getNativeSharedDirty() {
        return nativeSharedDirty;
    }

    @Override
    public int getOtherPrivateDirty() {
        return otherPrivateDirty;
    }

    @Override
    public int getOtherPss() {
        return otherPss;
    }

    @Override
    public int getOtherSharedDirty() {
        return otherSharedDirty;
    }

    @Override
    public String getMemoryStat() {
        return memoryStat;
    }

    @Override
    public int getTotalSwappablePss() {
        return totalSwappablePss;
    }

    @Override
    public int getTotalSharedDirty() {
        return totalSharedDirty;
    }

    @Override
    public int getTotalSharedClean() {
        return totalSharedClean;
    }

    @Override
    public int getTotalPss() {
        return totalPss;
    }

    @Override
    public int getTotalPrivateDirty() {
        return totalPrivateDirty;
    }

    @Override
    public int getTotalPrivateClean() {
        return totalPrivateClean;
    }

    @Override
    public String getMemInfoJson() {
        return memInfoJson;
    }
}
