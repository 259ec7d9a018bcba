/*
 * Mutable bean that SettingsParser fills through its setters.
 */
package com.aliyun.emas.apm.settings;

/** The sampling rule of one event: whether it is on, and the share of events sent. */
public class EventRule {
    private String name;
    private boolean enable;
    /**
     * 1.0 unless set, so every event is sampled; enable, by contrast, starts false.
     */
    private double sampleRate = 1.0;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public double getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(double sampleRate) {
        this.sampleRate = sampleRate;
    }
}
