/*
 * Enum of two kinds, KOVIO with raw value 0 and UNKNOWN with 1; getRaw returns that number, and
 * ENTRIES holds the values as Kotlin EnumEntries.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValueKind {
    KOVIO(0),
    UNKNOWN(1);
    public static final Companion Companion = new Companion();
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int raw;

    private ValueKind(int raw) {
        this.raw = raw;
    }

    public final int getRaw() {
        return this.raw;
    }

    public static final class Companion {
    }
}
