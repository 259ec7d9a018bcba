/*
 * Describes the device a report came from as fifteen final fields that the constructor sets once
 * and the getters read back. Nothing is validated: strings may be null, and numeric fields keep
 * whatever numbers the caller supplied.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** The device the app runs on. */
public final class DeviceImpl implements CrashAnalysisReport.Device {
    private final String brand;
    private final String model;
    private final String os;
    private final String version;
    private final String language;
    private final String resolution;
    /**
     * arch and state are plain int codes that this class neither maps nor interprets, so the code
     * that writes them and the code that reads them must agree on what each number means.
     */
    private final int arch;
    private final int cores;
    /**
     * ram and diskSpace are long rather than int, so values above 2147483647 can be stored without
     * overflow; the class fixes no unit for them.
     */
    private final long ram;
    private final long diskSpace;
    private final boolean simulator;
    private final int state;
    private final String manufacturer;
    private final String modelClass;
    private final boolean jailbroken;

    /**
     * Fifteen positional arguments, several of the same type, feed the fields in declaration
     * order. A caller that swaps ram and diskSpace, or simulator and jailbroken, still compiles,
     * so every call must follow this exact argument order.
     */
    public DeviceImpl(
            String brand, String model, String os, String version, String language,
            String resolution, int arch, int cores, long ram, long diskSpace, boolean simulator,
            int state, String manufacturer, String modelClass, boolean jailbroken) {
        this.brand = brand;
        this.model = model;
        this.os = os;
        this.version = version;
        this.language = language;
        this.resolution = resolution;
        this.arch = arch;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
        this.jailbroken = jailbroken;
    }

    @Override
    public String getBrand() {
        return brand;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getOs() {
        return os;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public String getLanguage() {
        return language;
    }

    @Override
    public String getResolution() {
        return resolution;
    }

    @Override
    public int getArch() {
        return arch;
    }

    @Override
    public int getCores() {
        return cores;
    }

    @Override
    public long getRam() {
        return ram;
    }

    @Override
    public long getDiskSpace() {
        return diskSpace;
    }

    @Override
    public boolean isSimulator() {
        return simulator;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getModelClass() {
        return modelClass;
    }

    @Override
    public boolean isJailbroken() {
        return jailbroken;
    }
}
