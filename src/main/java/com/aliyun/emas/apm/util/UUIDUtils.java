/*
 * Strips the four hyphens from the 36-character UUID text, leaving 32 digits.
 */
package com.aliyun.emas.apm.util;

import java.util.UUID;

public final class UUIDUtils {
    private UUIDUtils() {
    }

    /** A new random id, 32 hex digits. */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
