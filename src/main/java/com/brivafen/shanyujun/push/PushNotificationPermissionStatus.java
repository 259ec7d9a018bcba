/*
 * Lists the notification permission states, each paired with a lowercase wire name.
 */
package com.brivafen.shanyujun.push;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PushNotificationPermissionStatus {
    AUTHORIZED("authorized"),
    DENIED("denied"),
    NOT_DETERMINED("not_determined"),
    UNKNOWN("unknown");
    
    private static final EnumEntries<PushNotificationPermissionStatus> ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * String form of the state, such as not_determined for NOT_DETERMINED, read through
     * getWireName.
     */
    private final String wireName;

    PushNotificationPermissionStatus(String wireName) {
        this.wireName = wireName;
    }

    public final String getWireName() {
        return this.wireName;
    }

    public static EnumEntries<PushNotificationPermissionStatus> getEntries() {
        return ENTRIES;
    }
}
