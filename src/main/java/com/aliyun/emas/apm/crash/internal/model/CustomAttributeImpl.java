/*
 * Pairs one key string with one value string; both are stored as given, may be null, and are
 * returned unchanged by the two getters.
 */
package com.aliyun.emas.apm.crash.internal.model;

/** A key and its value. */
public final class CustomAttributeImpl implements CrashAnalysisReport.CustomAttribute {
    private final String key;
    private final String value;

    public CustomAttributeImpl(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getValue() {
        return value;
    }
}
