/*
 * Produces lowercase hex strings of HMAC-SHA1 and MD5 digests. The String overload of getHmac
 * encodes the payload as UTF-8 and passes it to the byte overload. That overload keys the Mac with
 * the UTF-8 key bytes and hex-encodes the digest through toHexChars. Both overloads return null
 * instead of throwing. getMD5String differs: it throws a missing algorithm unchecked.
 */
package com.aliyun.emas.apm.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对 API 请求参数进行 Hmac 签名
 *
 */
public class HmacUtils {
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'
    };

    /**
     * Emits two chars per byte, high nibble first; byte 0xA7 gives "a7", and a 20-byte digest
     * gives 40 chars. Masking before the shift keeps negative bytes within the 0 to 15 index
     * range.
     */
    private static char[] toHexChars(final byte[] bytes) {
        final int length = bytes.length;
        final char[] result = new char[length << 1];
        for (int i = 0, j = 0; i < length; i++) {
            result[j++] = HEX_DIGITS[(0xf0 & bytes[i]) >>> 4];
            result[j++] = HEX_DIGITS[0x0f & bytes[i]];
        }
        return result;
    }

    public static String getHmac(final byte[] bytes, final String key) {
        // A null payload, or a null or empty key, returns null without computing anything.
        if (bytes == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            final String HMAC_SHA1 = "HmacSHA1";

            // 获取摘要
            final Mac mac = Mac.getInstance(HMAC_SHA1);
            final byte[] keyBytes = key.getBytes("utf-8");
            mac.init(new SecretKeySpec(keyBytes, HMAC_SHA1));
            byte[] digest = mac.doFinal(bytes);

            final char[] chars = toHexChars(digest);
            return chars == null ? null : new String(chars);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A null payload throws at getBytes, and the catch turns that into null.
     */
    public static String getHmac(final String payload, final String key) {
        try {
            byte[] payloadBytes = payload.getBytes("utf-8");
            return getHmac(payloadBytes, key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMD5String(final byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff drops the sign extension. Byte 0x05 becomes "5", which the loop pads to
                // "05", so the full result is 32 chars.
                String hex = Integer.toHexString(b & 0xff);
                while (hex.length() < 2) {
                    hex = '0' + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw HmacUtils.<RuntimeException>sneakyThrow(e);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is required. The
        // erased cast does nothing at runtime, and the original checked exception propagates.
        throw (T) thrown;
    }
}
