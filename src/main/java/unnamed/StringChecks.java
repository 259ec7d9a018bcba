/*
 * Static Java entry points that pass a CharSequence unchanged to Kotlin's StringsKt.trim and
 * StringsKt.isBlank.
 */
package unnamed;

import kotlin.text.StringsKt;

/** Kotlin's String.trim and isBlank, as the Xiaomi push files call them. */
public final class StringChecks {
    private StringChecks() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        // Empty text and whitespace-only text both count as blank.
        return StringsKt.isBlank(text);
    }
}
