/*
 * Builds Tink parameter sets for message authentication once, in the static initializer.
 * HMAC_SHA256_128BITTAG uses SHA-256 with a 32-byte key and a 16-byte tag, HMAC_SHA512_512BITTAG
 * uses SHA-512 with a 64-byte key and tag, and AES_CMAC uses a 32-byte key and a 16-byte tag. All
 * three use the TINK variant, and each build sits in its own try block.
 */
package unnamed;

import com.google.crypto.tink.internal.TinkBugException;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacParameters;

public final class KeyTemplates {

    /**
     * A 16-byte tag is 128 bits, matching the name.
     */
    public static final HmacParameters HMAC_SHA256_128BITTAG;
    /**
     * A 64-byte tag is 512 bits, the full SHA-512 output length.
     */
    public static final HmacParameters HMAC_SHA512_512BITTAG;
    /**
     * A 32-byte AES key with a 16-byte tag.
     */
    public static final AesCmacParameters AES_CMAC;

    static {
        HmacParameters.HashType sha512 = HmacParameters.HashType.SHA512;
        Integer size64 = 64;
        HmacParameters.HashType sha256 = HmacParameters.HashType.SHA256;
        HmacParameters.Variant variant = HmacParameters.Variant.TINK;
        Integer size32 = 32;
        HmacParameters hmacSha256;
        try {
            HmacParameters.Builder builder = HmacParameters.builder();
            builder.setKeySizeBytes(size32);
            builder.setTagSizeBytes(16);
            builder.setVariant(variant);
            builder.setHashType(sha256);
            hmacSha256 = builder.build();
        } catch (Exception e) {
            // Since this runs in a static block, the wrapped failure surfaces as
            // ExceptionInInitializerError on first use of the class, so no constant is ever left
            // null.
            throw new TinkBugException(e);
        }
        HMAC_SHA256_128BITTAG = hmacSha256;
        try {
            HmacParameters.Builder builder = HmacParameters.builder();
            builder.setKeySizeBytes(size32);
            builder.setTagSizeBytes(size32);
            builder.setVariant(variant);
            builder.setHashType(sha256);
            builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        try {
            HmacParameters.Builder builder = HmacParameters.builder();
            builder.setKeySizeBytes(size64);
            builder.setTagSizeBytes(size32);
            builder.setVariant(variant);
            builder.setHashType(sha512);
            builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        HmacParameters hmacSha512;
        try {
            HmacParameters.Builder builder = HmacParameters.builder();
            builder.setKeySizeBytes(size64);
            builder.setTagSizeBytes(size64);
            builder.setVariant(variant);
            builder.setHashType(sha512);
            hmacSha512 = builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        HMAC_SHA512_512BITTAG = hmacSha512;
        AesCmacParameters aesCmac;
        try {
            AesCmacParameters.Builder builder = AesCmacParameters.builder();
            builder.setKeySizeBytes(32);
            builder.setTagSizeBytes(16);
            builder.setVariant(AesCmacParameters.Variant.TINK);
            aesCmac = builder.build();
        } catch (Exception e) {
            throw new TinkBugException(e);
        }
        AES_CMAC = aesCmac;
    }
}
