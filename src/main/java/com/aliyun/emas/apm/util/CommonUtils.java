/*
 * Stream helpers: streamToString reads a stream to its end but leaves it open, and closeSafely
 * closes any Closeable, ignoring null and swallowing the IOException.
 */
package com.aliyun.emas.apm.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Reads the stream to its end as UTF-8; a null stream gives null. */
    public static String streamToString(InputStream stream) throws IOException {
        if (stream == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int count; (count = stream.read(buffer)) != -1; ) {
            out.write(buffer, 0, count);
        }
        // Decoded once over all collected bytes, so a multi-byte UTF-8 character split across two
        // 4096-byte reads still comes out whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public static void closeSafely(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
