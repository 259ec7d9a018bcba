/*
 * Lists the push vendor channels, each with a lowercase code and a display label, plus an UNKNOWN
 * entry.
 */
package com.brivafen.shanyujun.push;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PushVendorChannel {
    HUAWEI("huawei", "华为"),
    HONOR("honor", "荣耀"),
    XIAOMI("xiaomi", "小米"),
    OPPO("oppo", "OPPO"),
    VIVO("vivo", "vivo"),
    UNKNOWN("unknown", "未知");
    
    private static final EnumEntries<PushVendorChannel> ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Lowercase identifier such as oppo, read through getCode.
     */
    private final String code;
    /**
     * Human-readable label; most are localized text, while OPPO and vivo keep their brand
     * spelling.
     */
    private final String displayName;

    PushVendorChannel(String code, String displayName) {
        this.code = code;
        this.displayName = displayName;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public static EnumEntries<PushVendorChannel> getEntries() {
        return ENTRIES;
    }
}
