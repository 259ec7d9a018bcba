/*
 * A Kotlin one-argument function that formats a byte as two uppercase hex digits: 10 gives "0A"
 * and -1 gives "FF". The Object overload accepts any Number through byteValue.
 */
package com.aliyun.emas.apm.util;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MacByteFormatter extends Lambda implements Function1 {

    public static final MacByteFormatter INSTANCE = new MacByteFormatter();

    public MacByteFormatter() {
        super(1);
    }

    public final CharSequence invoke(byte byteVal) {
        return String.format("%02X", Arrays.copyOf(new Object[]{Byte.valueOf(byteVal)}, 1));
    }

    @Override
    public Object invoke(Object value) {
        return invoke(((Number) value).byteValue());
    }
}
