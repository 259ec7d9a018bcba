/*
 * Maps each trigger to its wire key; ENTRIES is built once from values() when the class loads, so
 * entries() returns the constants in declaration order without a new array per call.
 */
package unnamed;

import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** What made Dart ask for a market update; Dart sends the key. */
public enum UpdateTrigger {
    APP_START("app_start"),
    MANUAL("manual");

    public static final Factory Companion = new Factory();
    private static final EnumEntries<UpdateTrigger> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final String key;

    UpdateTrigger(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public static List<UpdateTrigger> entries() {
        return ENTRIES;
    }

    public static final class Factory {
    }
}
